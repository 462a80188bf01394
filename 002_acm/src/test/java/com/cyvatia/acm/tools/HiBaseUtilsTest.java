/*
 * Tests HiBaseUtils on the acm tables: the per-name sequence counter and the two generators that
 * write source files into the folder f:. The generator test makes the folder itself, then empties
 * and deletes it in its finally block.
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class HiBaseUtilsTest {
	@Test
	public void seqNoCountsUpPerName() throws Exception {
		Host.server();
		HiDataBaseUtil dbUtil = new HiDataBaseUtil();
		try {
			assertEquals("1", HiBaseUtils.GetSeqNo("T8", "T8SEQ", HiLog.getLogger(null), dbUtil));
			assertEquals("2", HiBaseUtils.GetSeqNo("T8", "T8SEQ", HiLog.getLogger(null), dbUtil));
			dbUtil.commit();
			// The separate rows query runs after the commit and sees the last value handed out, 2.
			assertEquals("2", rows("SELECT SEQ_VAL FROM CMMTSEQ WHERE SEQ_NM = 'T8SEQ'").get(0).get("SEQ_VAL"));
		} finally {
			dbUtil.getConnection().close();
		}
	}

	@Test
	public void generatorsWriteIntoTheFFolder() throws Exception {
		update("INSERT INTO PUBTFLD (FLD_NM, FLD_VAL) VALUES ('T8 field', 'T8_FLD')");
		File dir = new File("f:");
		dir.mkdirs();
		try {
			// The returned count equals all PUBTFLD rows, one constant per row, the T8 row
			// included.
			assertEquals(rows("SELECT * FROM PUBTFLD").size(), HiBaseUtils.genConstanceFromDataStruct());
			assertTrue(read(new File(dir, "HiMOTConstants.java")).contains("public static String T8_FLD = \"T8_FLD\";"));
			// The ACMT prefix gives five beans. ACMTACIN becomes HiAcinInfo, with one private
			// String per column, MERC_ID among them.
			assertEquals(5, HiBaseUtils.createEntityClass("ACMT"));
			String acin = read(new File(dir, "HiAcinInfo.java"));
			assertTrue(acin.contains("private String MERC_ID;"));
			assertTrue(acin.contains("private String _TABLE_NAME = \"ACMTACIN\";"));
		} finally {
			// The files are deleted before the folder, because File.delete removes a folder only
			// when it is empty.
			for (File file : dir.listFiles()) {
				file.delete();
			}
			dir.delete();
		}
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
