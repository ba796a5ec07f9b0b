// Stand-in for the com.icbc pay SDK (a billing service; this stand-in takes no money): the cashier request.
package com.icbc.paysdk.model;

public class PayReq {

	private String interfaceName;
	private String interfaceVersion;
	private String tranData;
	private String merCert;
	private String merSignMsg;

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public void setInterfaceVersion(String interfaceVersion) {
		this.interfaceVersion = interfaceVersion;
	}

	public String getTranData() {
		return tranData;
	}

	public void setTranData(String tranData) {
		this.tranData = tranData;
	}

	public void setMerCert(String merCert) {
		this.merCert = merCert;
	}

	public void setMerSignMsg(String merSignMsg) {
		this.merSignMsg = merSignMsg;
	}
}
