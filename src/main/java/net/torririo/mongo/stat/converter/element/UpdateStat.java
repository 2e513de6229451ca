/*
 * Chooses which update counter key path applies to a MongoDB process role and exposes it as a
 * StatObject. The constructor stores the role, then resolves the path by matching it against each
 * enum constant's role list; isDiff reports true.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class UpdateStat implements StatObject {
    private MongoProcess process = null;

    private String updateStatus = null;

    public UpdateStat(MongoProcess process) {
        this.process = process;
        findServerStatus();
    }

    enum UpdateServerStatus {
        opcounters_update("opcounters.update", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.configsvr)),
        opcountersRepl_update("opcountersRepl.update", Arrays.asList(MongoProcess.secondary, MongoProcess.arbiter));

        final String statusName;
        final List<MongoProcess> process;

        UpdateServerStatus(String statusName, List<MongoProcess> process) {
            this.statusName = statusName;
            this.process = process;
        }

        public String getStatusName() {
            return statusName;
        }
    }

    /**
     * Scans every constant and keeps the last one whose list holds the role; the two lists share
     * no role, so at most one matches. For example, primary yields opcounters.update and arbiter
     * yields opcountersRepl.update, while a role in neither list, or null, leaves updateStatus
     * null.
     */
    private void findServerStatus() {
        for (UpdateServerStatus updateStatus : UpdateServerStatus.values()) {
            if (updateStatus.process.contains(process)) {
                this.updateStatus = updateStatus.getStatusName();
            }
        }
    }

    public String getServerStatus() {
        return updateStatus;
    }

    public boolean isDiff() {
        return true;
    }
}
