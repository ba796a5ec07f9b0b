// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): the cashier request.
// Only tranData (it names the order) is kept; the interface name, version, certificate and signature
// are not, as nothing is sent to a bank.
package com.icbc.paysdk.model;

public class PayReq {

	private String tranData;

	public void setInterfaceName(String interfaceName) {
	}

	public void setInterfaceVersion(String interfaceVersion) {
	}

	public String getTranData() {
		return tranData;
	}

	public void setTranData(String tranData) {
		this.tranData = tranData;
	}

	public void setMerCert(String merCert) {
	}

	public void setMerSignMsg(String merSignMsg) {
	}
}
