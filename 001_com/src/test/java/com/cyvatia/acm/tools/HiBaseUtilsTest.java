/*
 * Tests three HiBaseUtils helpers after Host.server() runs. These are the sequence counter
 * GetSeqNo and two generators that write Java source into the folder f:. createFolder makes the
 * folder before each test, and removeFolder empties and deletes it afterwards, so generated files
 * don't carry over between tests.
 */
package com.cyvatia.acm.tools;

import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinofen.database.HiDataBaseUtil;
import com.brinofen.hilog4j.HiLog;
import com.cyvatia.acm.Host;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HiBaseUtilsTest {
	private final File dir = new File("f:");

	@Before
	public void createFolder() throws Exception {
		Host.server();
		dir.mkdirs();
	}

	@After
	public void removeFolder() {
		// The files must go first, because File.delete removes a folder only when it is empty.
		for (File file : dir.listFiles()) {
			file.delete();
		}
		dir.delete();
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
	}

	@Test
	public void getSeqNoCountsUp() throws Exception {
		HiDataBaseUtil dbUtil = new HiDataBaseUtil();
		try {
			// Two calls on the same BR6/SEQ6 pair give 1 and then 2, so a new pair starts at 1 and
			// each call adds one.
			assertEquals("1", HiBaseUtils.GetSeqNo("BR6", "SEQ6", HiLog.getLogger(null), dbUtil));
			assertEquals("2", HiBaseUtils.GetSeqNo("BR6", "SEQ6", HiLog.getLogger(null), dbUtil));
			// HiDataBaseUtil's connection has auto-commit off, so without this commit the separate
			// rows query would not see the value.
			dbUtil.commit();
		} finally {
			dbUtil.getConnection().close();
		}
		assertEquals("2", rows("SELECT * FROM CMMTSEQ WHERE BR_NO = 'BR6' AND SEQ_NM = 'SEQ6'").get(0).get("SEQ_VAL"));
	}

	@Test
	public void genConstanceWritesAConstantPerField() throws Exception {
		// In the generated class, FLD_NM becomes the comment text, and FLD_VAL becomes both the
		// constant's name and its value.
		update("INSERT INTO PUBTFLD(FLD_NM, FLD_VAL) VALUES('transaction code', 'TX_CD6')");
		// The check uses >= 1 because PUBTFLD may hold other rows as well.
		assertTrue(HiBaseUtils.genConstanceFromDataStruct() >= 1);
		String text = read("HiMOTConstants.java");
		assertTrue(text.startsWith("public class HiMOTConstants {"));
		assertTrue(text.contains("*transaction code"));
		assertTrue(text.contains("\tpublic static String TX_CD6 = \"TX_CD6\";"));
	}

	@Test
	public void createEntityClassWritesABeanPerTable() throws Exception {
		// CMMT selects tables by prefix. The one bean written here is named after the rest of the
		// name, so CMMTSEQ gives HiSeqInfo.
		assertEquals(1, HiBaseUtils.createEntityClass("CMMT"));
		String text = read("HiSeqInfo.java");
		assertTrue(text.startsWith("package com.brinofen.cmmt.entity;"));
		assertTrue(text.contains("public class HiSeqInfo{"));
		assertTrue(text.contains("\tprivate String SEQ_VAL;"));
		// The setter parameter is the column name with underscores dropped and its first letter
		// lower-cased, so SEQ_VAL gives sEQVAL.
		assertTrue(text.contains("\tpublic void setSEQ_VAL(String sEQVAL) {"));
		assertTrue(text.contains("\tprivate String _TABLE_NAME = \"CMMTSEQ\";"));
	}
}
