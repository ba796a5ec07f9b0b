/*
 * Holds nine string fields for a server reply, covering code, status and error indicators as well
 * as payload fields such as rows and data.
 */
package com.lanravo.cug.model;

/**服务器返回数据
 */
public class JsonData {

	private String code;
	private String msg;
	private String status;
	private String error;
	/**
	 * rows, row, data, datelist and plan are Strings too, so any structured content can sit here
	 * only as text, and a caller wanting typed values such as Rows must convert it itself.
	 */
	private String rows;
	private String row;
	private String data;
	private String datelist;
	private String plan;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getRows() {
		return rows;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	public String getRow() {
		return row;
	}

	public void setRow(String row) {
		this.row = row;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getDatelist() {
		return datelist;
	}

	public void setDatelist(String datelist) {
		this.datelist = datelist;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

}
