/*
 * Supplies the dotted key path of the ok flag as a StatObject. The constructor resolves the path
 * immediately and ignores the role it is given, so every instance returns the same path, and
 * isDiff reports false.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class Ok implements StatObject {

    private String okStatus = null;

    public Ok(MongoProcess process) {
        findServerStatus();
    }

    enum OkServerStatus {
        ok("ok", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter));

        final String statusName;
        final List<MongoProcess> process;

        OkServerStatus(String statusName, List<MongoProcess> process) {
            this.statusName = statusName;
            this.process = process;
        }

        public String getStatusName() {
            return statusName;
        }
    }

    /**
     * Takes the single constant's path directly; its role list plays no part here.
     */
    private void findServerStatus() {
        okStatus = OkServerStatus.ok.getStatusName();
    }

    public String getServerStatus() {
        return okStatus;
    }

    public boolean isDiff() {
        return false;
    }
}
