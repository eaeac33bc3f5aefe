// Stand-in for the remote-database connector server that the app sends named SQL commands to over HTTP.
// It runs the SQL that stubs/rdc/config.properties gives each command name on an embedded H2 database
// made from stubs/rdc/schema.sql. The wire format is that of my.ValraNix.dbrequestmanager: Java object
// streams of JDK types. A query answers its column names and rows; a batch runs all its commands in one
// transaction; an unknown command or an SQL error answers HTTP 500 with the error's text.
package rdc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class RdcServer {
	/**
	 * One connection serves every request, where the connector server takes connections from a
	 * pool.
	 */
	public final Connection db;
	private final Properties config = new Properties();
	private final HttpServer http;

	/** Starts the server with the config.properties and schema.sql of folder (stubs/rdc when none is given). */
	public static void main(String[] args) throws Exception {
		RdcServer server = new RdcServer(args.length > 0 ? args[0] : "stubs/rdc");
		System.out.println("Listening on http://127.0.0.1:" + server.http.getAddress().getPort() + "/rdc");
	}

	public RdcServer(String folder) throws Exception {
		try (InputStream in = new FileInputStream(Paths.get(folder, "config.properties").toFile())) {
			config.load(in);
		}
		Class.forName("org.h2.Driver");
		db = DriverManager.getConnection(config.getProperty("JdbcUrl"), config.getProperty("User"),
				config.getProperty("Password"));
		try (PreparedStatement script = db.prepareStatement("RUNSCRIPT FROM ?")) {
			script.setString(1, Paths.get(folder, "schema.sql").toString());
			script.execute();
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
				Integer.parseInt(config.getProperty("ServerPort"))), 0);
		http.createContext("/rdc", this::handle);
		http.start();
	}

	/** Stops listening and closes the database, which drops it. */
	public void stop() throws SQLException {
		http.stop(0);
		db.close();
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] answer;
		int status = 200;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(run(new ObjectInputStream(exchange.getRequestBody()).readObject()));
			}
			answer = bytes.toByteArray();
		} catch (Exception e) {
			status = 500;
			answer = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	@SuppressWarnings("unchecked")
	private HashMap<String, Object> run(Object requestObject) throws Exception {
		Map<String, Object> request = (Map<String, Object>) requestObject;
		boolean batch = "batch".equals(request.get("method"));
		HashMap<String, Object> answer = new HashMap<String, Object>();
		ArrayList<Object[]> rows = new ArrayList<Object[]>();
		answer.put("columns", new String[] {"UpdateCount"});
		answer.put("rows", rows);
		db.setAutoCommit(false);
		try {
			for (Object[] command : (ArrayList<Object[]>) request.get("commands")) {
				String sql = config.getProperty("sql." + command[0]);
				if (sql == null)
					throw new IllegalArgumentException("Unknown command: " + command[0]);
				try (PreparedStatement statement = db.prepareStatement(sql)) {
					Object[] parameters = (Object[]) command[1];
					for (int i = 0; i < parameters.length; i++)
						statement.setObject(i + 1, parameters[i]);
					if (batch)
						rows.add(new Object[] {statement.executeUpdate()});
					else
						answer = query(statement, (Integer) request.get("limit"));
				}
			}
			db.commit();
			return answer;
		} catch (Exception e) {
			db.rollback();
			throw e;
		}
	}

	private static HashMap<String, Object> query(PreparedStatement statement, int limit) throws SQLException {
		statement.setMaxRows(limit);
		HashMap<String, Object> answer = new HashMap<String, Object>();
		ArrayList<Object[]> rows = new ArrayList<Object[]>();
		try (ResultSet result = statement.executeQuery()) {
			ResultSetMetaData meta = result.getMetaData();
			String[] columns = new String[meta.getColumnCount()];
			for (int i = 0; i < columns.length; i++)
				columns[i] = meta.getColumnLabel(i + 1);
			while (result.next()) {
				Object[] row = new Object[columns.length];
				for (int i = 0; i < columns.length; i++)
					row[i] = result.getObject(i + 1);
				rows.add(row);
			}
			answer.put("columns", columns);
		}
		answer.put("rows", rows);
		return answer;
	}
}
