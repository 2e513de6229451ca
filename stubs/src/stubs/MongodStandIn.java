/*
 * Stand-in for a standalone MongoDB server (mongod can't be had here). It hands the work on to
 * mongo-java-server's in-memory backend and adds what that lacks and the monitor reads:
 * serverStatus opcounters counted from the operations really served, opcountersRepl (a
 * standalone serves no replication), connections.current and mem; replSetGetStatus answered as
 * by a mongod started without --replSet; and authentication, which it can't do, refused.
 * Run it: mvn -q test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.MongodStandIn -Dexec.args=27017
 */
package stubs;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.QueryResult;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.wire.message.MongoQuery;
import io.netty.channel.Channel;

public class MongodStandIn extends MemoryBackend {

	private static final List<String> AUTH_COMMANDS = List.of("saslStart", "saslContinue", "getnonce", "authenticate");

	private final Map<String, Integer> opcounters = new ConcurrentHashMap<>(
			Map.of("insert", 0, "query", 0, "update", 0, "delete", 0, "getmore", 0, "command", 0));

	private final Set<Channel> connections = ConcurrentHashMap.newKeySet();

	@Override
	public Document handleCommand(Channel channel, String databaseName, String command, Document query) {
		connections.add(channel);
		switch (command) {
			case "insert":
				count("insert", ((List<?>) query.get("documents")).size());
				break;
			case "update":
				count("update", ((List<?>) query.get("updates")).size());
				break;
			case "delete":
				count("delete", ((List<?>) query.get("deletes")).size());
				break;
			case "find":
				count("query", 1);
				break;
			case "getMore":
				count("getmore", 1);
				break;
			case "serverStatus":
				break; // counted where the status is made, which OP_QUERY reaches without this method
			default:
				count("command", 1);
		}
		if (command.equals("replSetGetStatus")) {
			return new Document("ok", 0.0).append("errmsg", "not running with --replSet").append("code", 76);
		}
		// Every authentication attempt fails here, unlike mongod, which accepts valid credentials.
		if (AUTH_COMMANDS.contains(command)) {
			return new Document("ok", 0.0).append("errmsg", "Authentication failed.").append("code", 18);
		}
		return super.handleCommand(channel, databaseName, command, query);
	}

	@Override
	public QueryResult handleQuery(MongoQuery query) {
		connections.add(query.getChannel());
		count("query", 1);
		return super.handleQuery(query);
	}

	@Override
	public void handleClose(Channel channel) {
		connections.remove(channel);
		super.handleClose(channel);
	}

	@Override
	public Document getServerStatus() {
		count("command", 1);
		Runtime runtime = Runtime.getRuntime();
		Document zeros = new Document();
		opcounters.keySet().forEach(key -> zeros.append(key, 0));
		// resident and virtual come from this JVM's heap in MiB, unlike mongod, which reports its
		// whole process memory.
		return super.getServerStatus()
				.append("opcounters", new Document(opcounters))
				.append("opcountersRepl", zeros)
				.append("connections", new Document("current", connections.size()))
				.append("mem", new Document("resident", (int) ((runtime.totalMemory() - runtime.freeMemory()) >> 20))
						.append("virtual", (int) (runtime.totalMemory() >> 20)).append("mapped", 0));
	}

	private void count(String counter, int operations) {
		opcounters.merge(counter, operations, Integer::sum);
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
		new MongoServer(new MongodStandIn()).bind("localhost", port);
		System.out.println("MongoDB stand-in on port " + port + ", pid " + ProcessHandle.current().pid());
	}
}
