// Stand-in for the host platform (com.brinofen.*), which is not available: see README.md.
package com.brinofen.database;

import com.brinofen.exception.HiException;
import com.brinofen.server.HiServer;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the host platform (not available): JDBC on the H2 database (Oracle mode) that the setting
 * hi.db.url names, in one transaction. Rows are HashMaps keyed by upper-case column label, values as Oracle
 * prints them.
 */
public class HiDataBaseUtil {
	private final Connection connection;

	public HiDataBaseUtil() throws HiException {
		try {
			connection = DriverManager.getConnection(HiServer.setting("hi.db.url"));
			connection.setAutoCommit(false);
		} catch (SQLException e) {
			throw new HiException(e);
		}
	}

	public Connection getConnection() {
		return connection;
	}

	public List execQuery(String sql) throws HiException {
		return execQueryBind(sql, new String[0]);
	}

	public List execQueryBind(String sql, String[] args) throws HiException {
		return execQueryBind(sql, Arrays.asList(args));
	}

	public List execQueryBind(String sql, List args) throws HiException {
		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				HashMap<String, String> row = new HashMap<String, String>();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					Object value = rs.getObject(i);
					if (value instanceof Number) {
						value = new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
					}
					String label = meta.getColumnLabel(i).toUpperCase();
					// Oracle labels SEQ.NEXTVAL as NEXTVAL, H2 as NEXT VALUE FOR SEQ
					row.put(label.startsWith("NEXT VALUE FOR ") ? "NEXTVAL" : label, value == null ? null : value.toString());
				}
				rows.add(row);
			}
		} catch (SQLException e) {
			throw new HiException(e);
		}
		return rows;
	}

	public int execUpdate(String sql) throws HiException {
		return execUpdateBind(sql, new String[0]);
	}

	public int execUpdateBind(String sql, String[] args) throws HiException {
		return execUpdateBind(sql, Arrays.asList(args));
	}

	public int execUpdateBind(String sql, List args) throws HiException {
		try (PreparedStatement ps = prepare(sql, args)) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new HiException(e);
		}
	}

	public void commit() throws HiException {
		try {
			connection.commit();
		} catch (SQLException e) {
			throw new HiException(e);
		}
	}

	public void rollback() throws HiException {
		try {
			connection.rollback();
		} catch (SQLException e) {
			throw new HiException(e);
		}
	}

	private PreparedStatement prepare(String sql, List args) throws SQLException {
		PreparedStatement ps = connection.prepareStatement(sql);
		for (int i = 0; i < args.size(); i++) {
			ps.setString(i + 1, (String) args.get(i));
		}
		return ps;
	}
}
