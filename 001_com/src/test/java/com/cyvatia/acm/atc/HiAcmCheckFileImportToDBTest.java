/*
 * Tests the check-file import, which reads a pipe-separated file named by FILE_NM and loads it
 * under BAT_NO into ACMTFRTJRN, one row per journal, and ACMTFRTJNDT, one row per entry.
 * importFile writes a one-journal file to target/frtjrn.txt and sends it, and removeFile deletes
 * the file after every test. One test seeds a customer account and an inner account so both
 * entries resolve. The other leaves the customer unknown and expects the batch refused with no
 * rows.
 */
package com.cyvatia.acm.atc;

import static com.cyvatia.acm.Host.get;
import static com.cyvatia.acm.Host.rows;
import static com.cyvatia.acm.Host.send;
import static com.cyvatia.acm.Host.update;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Document;

public class HiAcmCheckFileImportToDBTest {
	private final File file = new File("target/frtjrn.txt");

	@After
	public void removeFile() {
		file.delete();
	}

	private Document importFile(String batNo, String usrNo) throws Exception {
		// Entry fields are separated by ^. The journal number J6 plus batch gives J6B6001 for
		// B6001. The entry count 2 comes before the two entries, a customer credit of type 201 and
		// an inner S6 debit of type 301.
		Files.write(file.toPath(), Arrays.asList("100001|1|100.00",
				"AcJnRegister|SYS|LCJ|20240101|120000|J6" + batNo + "|C1|P1|B1|T1|202401|20240101|O1|ORD1|100.00|1|0|MAC|2"
						+ "|1^201^1^X^100001^CNY^100.00^DEP^" + usrNo + "^0^0^C|2^301^1^S6^100001^CNY^100.00^DEP^X^0^0^D"));
		return send("HiAcmCheckFileImportToDB", "FILE_NM", file.getPath(), "BAT_NO", batNo);
	}

	@Test
	public void importsJournalAndEntriesWithAccountNumbers() throws Exception {
		// The import resolves the first entry's user number through this row and stores account
		// 6000001 as its SEP_CD.
		update("INSERT INTO ACMTACIN(AC_NO, USR_NO, AC_ORG, AC_TYP) VALUES('6000001', 'U6IMP', '100001', '201')");
		// For the second entry the import keeps S6 as SEP_CD and stores the inner account number
		// 9006001 in USR_NO.
		update("INSERT INTO ACMTINIF(AC_ORG, AC_NO, IN_AC_TYP, SEP_CD) VALUES('100001', '9006001', '301', 'S6')");
		Document reply = importFile("B6001", "U6IMP");
		// Success here is an empty MSG_CD, not the ACM00000 the other transactions answer.
		assertEquals("", get(reply, "HEAD/MSG_CD"));
		assertEquals("100.00", get(reply, "BODY/FIL_TOT_AMT"));
		assertEquals("1", get(reply, "BODY/FIL_TOT_CNT"));
		List<Map<String, String>> jrn = rows("SELECT * FROM ACMTFRTJRN WHERE BAT_NO = 'B6001'");
		assertEquals(1, jrn.size());
		assertEquals("J6B6001", jrn.get(0).get("ORG_JRN_NO"));
		assertEquals("100", jrn.get(0).get("TX_AMT"));
		assertEquals("2", jrn.get(0).get("AE_NUM"));
		assertEquals("100001", jrn.get(0).get("ACC_ORG"));
		List<Map<String, String>> dt = rows("SELECT * FROM ACMTFRTJNDT WHERE BAT_NO = 'B6001' ORDER BY AE_SEQ");
		assertEquals(2, dt.size());
		assertEquals("LCJ", dt.get(0).get("SYS_CNL"));
		assertEquals("6000001", dt.get(0).get("SEP_CD"));
		assertEquals("U6IMP", dt.get(0).get("USR_NO"));
		assertEquals("S6", dt.get(1).get("SEP_CD"));
		assertEquals("9006001", dt.get(1).get("USR_NO"));
		assertEquals("D", dt.get(1).get("DC_FLG"));
	}

	@Test
	public void unknownCustomerAccountIsRefused() throws Exception {
		// U6NONE has no ACMTACIN row, so the customer entry can't be resolved. The test expects
		// ACM20017, with neither the journal nor its entries written.
		Document reply = importFile("B6002", "U6NONE");
		assertEquals("ACM20017", get(reply, "HEAD/MSG_CD"));
		assertEquals(0, rows("SELECT * FROM ACMTFRTJRN WHERE BAT_NO = 'B6002'").size());
		assertEquals(0, rows("SELECT * FROM ACMTFRTJNDT WHERE BAT_NO = 'B6002'").size());
	}
}
