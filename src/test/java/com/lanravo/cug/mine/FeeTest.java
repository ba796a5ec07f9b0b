package com.lanravo.cug.mine;

import static com.lanravo.cug.mine.MineTabTest.fromMine;
import static com.lanravo.cug.mine.UserInfoTest.rows;
import static com.lanravo.cug.mine.UserInfoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FeeTest extends AppTest {

	@Test
	public void feeListShowsTotalsAndRowsAndPayOpensWithWhatIsOwed() throws Exception {
		login();
		ActivityUserFeeList fees = fromMine(R.id.ll_jfxx, ActivityUserFeeList.class);
		ListView lv = fees.findViewById(R.id.my_listview);
		await(() -> text(fees, R.id.fee_sum).length() > 0 && rows(lv).size() == 1);
		assertEquals("学费总额:9600.00|欠费总额：4800.00|已交学费:4800.00",
				String.join("|", text(fees, R.id.fee_sum), text(fees, R.id.fee_qiansum), text(fees, R.id.fee_payed)));
		assertEquals("2017学年|4800.00|2017-09-05|已到账|", rows(lv).get(0));
		click(fees, R.id.tvTabRight);
		ActivityUserFeePay pay = next(fees, ActivityUserFeePay.class);
		assertEquals("本学期应交学费:4800.0", text(pay, R.id.fee_nowpay));
	}

	@Test
	public void payRefusedWhenNothingIsOwed() throws Exception {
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
		ActivityUserFeePay pay = open(ActivityUserFeePay.class, ActivityUserFeePay.createIntent(RuntimeEnvironment.getApplication(), 4800.0));
		EditText amount = pay.findViewById(R.id.etpaymaney);
		amount.setText("12.3456");
		assertEquals("12.34", amount.getText().toString());
		for (String bad : new String[] { "", "0", "4800.01" }) {
			ShadowToast.reset();
			amount.setText(bad);
			click(pay, R.id.tvpay);
			assertEquals("输入金额必须大于0或者小于欠缴金额", ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(pay).getNextStartedActivity());
	}
}
