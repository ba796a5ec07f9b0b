/*
 * Tests the fee list ActivityUserFeeList and the pay screen ActivityUserFeePay. It covers totals
 * and rows from the server, paging of rows, refusal to pay when nothing is owed, and the rules of
 * the amount field. The helpers rows, text and texts come from UserInfoTest. As the expected
 * values show, rows gives each list row as its texts joined by "|".
 */
package com.lanravo.cug.mine;

import static com.lanravo.cug.mine.MineTabTest.fromMine;
import static com.lanravo.cug.mine.UserInfoTest.rows;
import static com.lanravo.cug.mine.UserInfoTest.text;
import static com.lanravo.cug.mine.UserInfoTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.adapter.UserFeeAdapter;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.model.UserFee;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class FeeTest extends AppTest {

	@Test
	public void feeListShowsTotalsAndRowsAndPayOpensWithWhatIsOwed() throws Exception {
		login();
		ActivityUserFeeList fees = fromMine(R.id.ll_jfxx, ActivityUserFeeList.class);
		ListView lv = fees.findViewById(R.id.my_listview);
		// Both the totals and the row arrive from requests, so the wait covers both.
		await(() -> text(fees, R.id.fee_sum).length() > 0 && rows(lv).size() == 1);
		assertEquals("学费总额:9600.00|欠费总额：4800.00|已交学费:4800.00",
				String.join("|", text(fees, R.id.fee_sum), text(fees, R.id.fee_qiansum), text(fees, R.id.fee_payed)));
		assertEquals("2017学年|4800.00|2017-09-05|已到账|", rows(lv).get(0));
		click(fees, R.id.tvTabRight);
		ActivityUserFeePay pay = next(fees, ActivityUserFeePay.class);
		// The pay screen receives the owed amount as a double, so it prints "4800.0" with one
		// decimal.
		assertEquals("本学期应交学费:4800.0", text(pay, R.id.fee_nowpay));
	}

	@Test
	public void feeListLoadsNextPageAndRowsShowOnlyTheirOwnStatus() throws Exception {
		login();
		// Ten paid orders of 1 are created for this user. Together with the existing 2017 row that
		// makes 11 rows, so the first page of 10 is full.
		for (int i = 0; i < 10; i++) {
			String[] order = { null };
			HttpRequest.toPayOrder("20170001", "1", "订单", 0, (code, json, e) -> order[0] = JSON.parseObject(json).getJSONObject("data").getString("orderno"));
			await(() -> order[0] != null);
			StubServer.markPaid(order[0]);
		}
		ActivityUserFeeList fees = fromMine(R.id.ll_jfxx, ActivityUserFeeList.class);
		ListView lv = fees.findViewById(R.id.my_listview);
		await(() -> rows(lv).size() == 10);
		// onLoadMore is called directly. It brings the 11th row, the 2017 one, on the second page.
		fees.onLoadMore();
		await(() -> rows(lv).size() == 11);
		assertEquals("2017学年|4800.00|2017-09-05|已到账|", rows(lv).get(10));

		// Row 1 is built into the view made for row 0, which has a status flag. The result
		// "|1.00|||" shows that none of row 0's status text carries over.
		UserFeeAdapter a = new UserFeeAdapter(fees, JSON.parseArray("[{\"flag\":\"40208d8c3d0a622a013d0a68d2710002\"},{\"feeAmount\":\"1.00\",\"flag\":\"0\"}]", UserFee.class));
		assertEquals("|1.00|||", texts(a.getView(1, a.getView(0, null, lv), lv)));
	}

	@Test
	public void payRefusedWhenNothingIsOwed() throws Exception {
		// Student 20170002 owes nothing, so the pay tab only shows a toast.
		loginAs("20170002", "654321");
		ActivityUserFeeList fees = fromMine(R.id.ll_jfxx, ActivityUserFeeList.class);
		await(() -> text(fees, R.id.fee_qiansum).equals("欠费总额：0.00"));
		click(fees, R.id.tvTabRight);
		assertEquals("您的欠缴学费必须大于0", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(fees).getNextStartedActivity());
	}

	@Test
	public void payAmountKeepsTwoDecimalsAndMustBeOwed() throws Exception {
		login();
		// The intent made first is opened after a second call with null. It still shows 4800.0, so
		// the screen reads the amount from its own intent.
		Intent saved = ActivityUserFeePay.createIntent(RuntimeEnvironment.getApplication(), 4800.0);
		ActivityUserFeePay.createIntent(RuntimeEnvironment.getApplication(), null);// restored after the process died: only the intent is left
		ActivityUserFeePay pay = open(ActivityUserFeePay.class, saved);
		assertEquals("本学期应交学费:4800.0", text(pay, R.id.fee_nowpay));
		EditText amount = pay.findViewById(R.id.etpaymaney);
		amount.setText("12.3456");
		// Extra decimals are cut off rather than rounded: 12.3456 becomes 12.34.
		assertEquals("12.34", amount.getText().toString());
		// An empty field, a lone point, zero, and one cent above the 4800.00 owed are each refused
		// with the same toast, and no screen is started.
		for (String bad : new String[] { "", ".", "0", "4800.01" }) {
			ShadowToast.reset();
			amount.setText(bad);
			click(pay, R.id.tvpay);
			assertEquals("输入金额必须大于0或者小于欠缴金额", ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(pay).getNextStartedActivity());
	}
}
