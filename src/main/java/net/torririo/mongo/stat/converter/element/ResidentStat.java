/*
 * Provides the dotted key path of resident memory size as a StatObject. The constructor stores the
 * role and resolves the path at once, so getServerStatus is ready right after construction. The
 * path is the same for every role, and isDiff reports false.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class ResidentStat implements StatObject {
    private MongoProcess _process = null;

    private String resStatus = null;

    public ResidentStat(MongoProcess process) {
        _process = process;
        findServerStatus();
    }

    enum ResServerStatus {
        mem_resident("mem.resident", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter));

        final String statusName;
        final List<MongoProcess> process;

        ResServerStatus(String statusName, List<MongoProcess> process) {
            this.statusName = statusName;
            this.process = process;
        }

        public String getStatusName() {
            return statusName;
        }
    }

    /**
     * Uses the single constant directly; the role list is not consulted.
     */
    private void findServerStatus() {
        resStatus = ResServerStatus.mem_resident.getStatusName();
    }

    public String getServerStatus() {
        return resStatus;
    }

    public boolean isDiff() {
        return false;
    }
}
