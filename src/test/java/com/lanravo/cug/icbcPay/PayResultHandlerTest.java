/*
 * Covers PayResultHandler, the screen the pay SDK opens after a payment. pay() logs in, goes from
 * the fee list to the pay screen and pays an amount. It returns the intent the pay screen started,
 * and the tests then open that intent themselves. ReqManager.paid is a static switch on the SDK's
 * ReqManager. The paid test turns it on and resets it in finally, so later tests again get an
 * unpaid answer. image reports which drawable resource the result icon was made from.
 */
package com.lanravo.cug.icbcPay;

import static com.lanravo.cug.mine.MineTabTest.fromMine;
import static com.lanravo.cug.mine.UserInfoTest.get;
import static com.lanravo.cug.mine.UserInfoTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.icbc.paysdk.services.ReqManager;
import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.mine.ActivityUserFeeList;
import com.lanravo.cug.mine.ActivityUserFeePay;

import org.junit.Test;

import stubserver.StubServer;

public class PayResultHandlerTest extends AppTest {

	/** Pays the amount from the fee list's pay screen; the intent with which the pay SDK opens the result screen. */
	public static Intent pay(String amount) throws Exception {
		login();
		ActivityUserFeeList fees = fromMine(R.id.ll_jfxx, ActivityUserFeeList.class);
		// Waiting for the owed total makes sure the fee page has loaded before its right tab opens
		// the pay screen.
		await(() -> text(fees, R.id.fee_qiansum).equals("欠费总额：4800.00"));
		click(fees, R.id.tvTabRight);
		ActivityUserFeePay pay = next(fees, ActivityUserFeePay.class);
		((EditText) pay.findViewById(R.id.etpaymaney)).setText(amount);
		click(pay, R.id.tvpay);
		// The pay screen finishes once it has handed over to the SDK. Only then is its started
		// intent available.
		await(pay::isFinishing);
		Intent intent = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayResultHandler.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	public static int image(Activity a) {
		return shadowOf(((ImageView) a.findViewById(R.id.payimg)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void unpaidAnswerShowsFailureAndTheSdkMessage() throws Exception {
		Intent intent = pay("100.5");
		// The order is fetched from the server directly. This proves "100.5" was stored as 100.50
		// with confirmFlag 0.
		JSONObject order = get("peFeeStupayDetail/getOrderInfo.dataInfc?orderNo=" + intent.getStringExtra("orderNo")).getJSONObject("data");
		assertEquals("100.50|0", order.getString("feeAmount") + "|" + order.getString("confirmFlag"));
		PayResultHandler result = open(PayResultHandler.class, intent);
		assertEquals(R.drawable.zfsb_03, image(result));
		assertEquals("订单状态： 支付未完成", text(result, R.id.paytxt));
	}

	@Test
	public void paidAnswerShowsWhatTheServerSaysOfTheOrder() throws Exception {
		ReqManager.paid = true;
		try {
			Intent intent = pay("100.5");
			PayResultHandler unconfirmed = open(PayResultHandler.class, intent);
			// The SDK says the order is paid, but the server has not marked it. The screen shows
			// failure, so it goes by the server's answer.
			await(() -> text(unconfirmed, R.id.paytxt).equals("订单状态：  支付失败！"));
			assertEquals(R.drawable.zfsb_03, image(unconfirmed));

			String orderNo = intent.getStringExtra("orderNo");
			// After the server marks the order paid, the same intent is opened again, and the
			// screen now shows success with the amount and order number.
			StubServer.markPaid(orderNo);
			PayResultHandler result = open(PayResultHandler.class, intent);
			await(() -> text(result, R.id.paytxt).equals("订单状态： 支付成功！"));
			assertEquals(R.drawable.zfcg_03, image(result));
			assertEquals("订单 金额:￥100.50|订单 编号：" + orderNo, text(result, R.id.orderamount) + "|" + text(result, R.id.orderno));
		} finally {
			ReqManager.paid = false;
		}
	}
}
