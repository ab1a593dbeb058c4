package com.calrero.godten.modle;

/**
 * mes: the time text at which a grabbed order is distributed.
 */
public class CompanyOrderPo extends BasePo {

	private String mes;

	public String getMes() {
		return mes;
	}

	public void setMes(String mes) {
		this.mes = mes;
	}
}
