/*
 * Provides the dotted key path of virtual memory size as a StatObject. The constructor stores the
 * role and resolves the path at once, so getServerStatus is ready right after construction. The
 * path is the same for every role, and isDiff reports false.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class VirtualMemoryStat implements StatObject {
    private MongoProcess _process = null;

    private String vsizeStatus = null;

    public VirtualMemoryStat(MongoProcess process) {
        _process = process;
        findServerStatus();
    }

    enum VSizeServerStatus {
        mem_virtual("mem.virtual", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter));

        final String statusName;
        final List<MongoProcess> process;

        VSizeServerStatus(String statusName, List<MongoProcess> process) {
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
        vsizeStatus = VSizeServerStatus.mem_virtual.getStatusName();
    }

    public String getServerStatus() {
        return vsizeStatus;
    }

    public boolean isDiff() {
        return false;
    }
}
