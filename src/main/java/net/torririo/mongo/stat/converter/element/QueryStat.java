/*
 * Chooses which query counter key path applies to a MongoDB process role and exposes it as a
 * StatObject. The constructor stores the role, then resolves the path by matching it against each
 * enum constant's role list; isDiff reports true.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class QueryStat implements StatObject {

    private MongoProcess process = null;

    private String queryStatus = null;

    public QueryStat(MongoProcess process) {
        this.process = process;
        findServerStatus();
    }

    enum QueryServerStatus {
        opcounters_query("opcounters.query", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.configsvr)),
        opcountersRepl_query("opcountersRepl.query", Arrays.asList(MongoProcess.secondary, MongoProcess.arbiter));

        final String statusName;
        final List<MongoProcess> process;

        QueryServerStatus(String statusName, List<MongoProcess> process) {
            this.statusName = statusName;
            this.process = process;
        }

        public String getStatusName() {
            return statusName;
        }
    }

    /**
     * Scans every constant and keeps the last one whose list holds the role; the two lists share
     * no role, so at most one matches. For example, secondary yields opcountersRepl.query, while a
     * role in neither list, or null, leaves queryStatus null.
     */
    private void findServerStatus() {
        for (QueryServerStatus queryStatus : QueryServerStatus.values()) {
            if (queryStatus.process.contains(process)) {
                this.queryStatus = queryStatus.getStatusName();
            }
        }
    }

    public String getServerStatus() {
        return queryStatus;
    }

    public boolean isDiff() {
        return true;
    }
}
