/*
 * Maps a MongoDB process role to the dotted key path of its outgoing network byte counter and
 * exposes that path through StatObject. The constructor stores the role and resolves the path at
 * once, so getServerStatus is ready right after construction. The path is the same for every role,
 * and isDiff reports true.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class NetOutStat implements StatObject {
    private MongoProcess _process = null;

    private String netoutStatus = null;

    public NetOutStat(MongoProcess process) {
        _process = process;
        findServerStatus();
    }

    /**
     * Each constant pairs a key path with the roles listed for it.
     */
    enum NetOutServerStatus {
        network_bytesOut("network.bytesOut", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter));

        final String statusName;
        final List<MongoProcess> process;

        NetOutServerStatus(String statusName, List<MongoProcess> process) {
            this.statusName = statusName;
            this.process = process;
        }

        public String getStatusName() {
            return statusName;
        }
    }

    private void findServerStatus() {
        netoutStatus = NetOutServerStatus.network_bytesOut.getStatusName();
    }

    public String getServerStatus() {
        return netoutStatus;
    }

    public boolean isDiff() {
        return true;
    }
}
