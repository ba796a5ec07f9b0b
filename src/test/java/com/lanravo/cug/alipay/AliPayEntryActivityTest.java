/*
 * Opens the payment result screen without a result code and then with one, and checks the order
 * status text and image for each. It also checks that a paid order, once marked on the server,
 * shows success and its order number.
 */
package com.lanravo.cug.alipay;

import static com.lanravo.cug.icbcPay.PayResultHandlerTest.image;
import static com.lanravo.cug.icbcPay.PayResultHandlerTest.pay;
import static com.lanravo.cug.mine.UserInfoTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.icbc.paysdk.services.ReqManager;
import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

public class AliPayEntryActivityTest extends AppTest {

	/**
	 * Built once for the whole class and reused as the launch intent, and as a template for the
	 * intent that carries a result code.
	 */
	private static final Intent BACK = AliPayEntryActivity.createIntent(RuntimeEnvironment.getApplication());

	@Test
	public void unpaidAnswerShowsCancelOrFailure() throws Exception {
		login();
		ActivityController<AliPayEntryActivity> c = Robolectric.buildActivity(AliPayEntryActivity.class, BACK).setup();
		assertEquals("订单状态：支付取消 ", text(c.get(), R.id.paytxt));
		assertEquals(R.drawable.zfsb_03, image(c.get()));
		// Delivers a second intent to the running screen; a resultCode extra of 4000 must switch
		// the text to the failure message.
		c.newIntent(new Intent(BACK).putExtra("resultCode", "4000"));
		assertEquals("订单状态：支付失败 ", text(c.get(), R.id.paytxt));
	}

	@Test
	public void paidAnswerShowsTheLastOrder() throws Exception {
		// The static flag is reset in finally so later tests see the default again even if this
		// one fails.
		ReqManager.paid = true;
		try {
			String orderNo = pay("20").getStringExtra("orderNo");
			// The server must report the order as paid before the screen opens, because the screen
			// reads the status on start.
			StubServer.markPaid(orderNo);
			AliPayEntryActivity a = open(AliPayEntryActivity.class, BACK);
			await(() -> text(a, R.id.paytxt).equals("订单状态： 支付成功！"));
			assertEquals("订单 编号：" + orderNo, text(a, R.id.orderno));
		} finally {
			ReqManager.paid = false;
		}
	}
}
