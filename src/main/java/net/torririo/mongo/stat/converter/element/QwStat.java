/*
 * Provides the dotted key path of the global lock's queued-writer count as a StatObject. The path
 * is resolved once in the constructor, so getServerStatus can be read straight after construction.
 * isDiff reports false for this value.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class QwStat implements StatObject {
    private MongoProcess _process = null;

    private String qwStatus = null;

    public QwStat(MongoProcess process) {
        _process = process;
        findServerStatus();
    }

    enum QwServerStatus {
        globalLock_currentQueue_writers("globalLock.currentQueue.writers", Arrays.asList(MongoProcess.standalone, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter));

        final String statusName;
        final List<MongoProcess> process;

        QwServerStatus(String statusName, List<MongoProcess> process) {
            this.statusName = statusName;
            this.process = process;
        }

        public String getStatusName() {
            return statusName;
        }
    }

    /**
     * The path is taken without checking the stored role, so a role left out of the constant's
     * list, such as mongos, still gets the writers path.
     */
    private void findServerStatus() {
        qwStatus = QwServerStatus.globalLock_currentQueue_writers.getStatusName();
    }

    public String getServerStatus() {
        return qwStatus;
    }

    public boolean isDiff() {
        return false;
    }
}
