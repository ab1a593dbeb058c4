/*
 * Abstract base for orders, holding the job and resume ids, job title, company name, id and place,
 * salary text, unit price and service type; OrderCompPo and OrderSelfPo both extend it. The two
 * ids are private and reached only through their accessors. The other fields are protected, so
 * subclasses such as OrderSelfPo read them directly in toString.
 */
package com.calrero.godten.modle;

/**
 * 订单基类
 */
public abstract class OrderBasePo extends BasePo{
	/**职位Id*/
	private int ejobId;
	/**简历Id*/
	private int ceId;
	/**职位名称*/
	protected String ejobTitle;
	/**公司信息*/
	protected String ecompName;
	/**公司地点*/
	protected String ecomDqName;
	/**
	 * Company id as an int. The company place, by contrast, is held both as a display name in
	 * ecomDqName and as a code in ecomDq.
	 */
	protected int ecompId;
	/**薪资*/
	protected String salaryInfo;
	/**单价*/
	protected int price;
	/**服务方式*/
	protected String serviceTypeName;
	/**公司地点代码*/
	protected String ecomDq;
	
	
	public int getEcompId() {
		return ecompId;
	}
	public void setEcompId(int ecompId) {
		this.ecompId = ecompId;
	}
	public int getEjobId() {
		return ejobId;
	}
	public void setEjobId(int ejobId) {
		this.ejobId = ejobId;
	}
	public int getCeId() {
		return ceId;
	}
	public void setCeId(int ceId) {
		this.ceId = ceId;
	}
	public String getEjobTitle() {
		return ejobTitle;
	}
	public void setEjobTitle(String ejobTitle) {
		this.ejobTitle = ejobTitle;
	}
	public String getEcompName() {
		return ecompName;
	}
	public void setEcompName(String ecompName) {
		this.ecompName = ecompName;
	}
	public String getEcomDqName() {
		return ecomDqName;
	}
	public void setEcomDqName(String ecomDqName) {
		this.ecomDqName = ecomDqName;
	}
	
	public String getSalaryInfo() {
		return salaryInfo;
	}
	public void setSalaryInfo(String salaryInfo) {
		this.salaryInfo = salaryInfo;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public String getServiceTypeName() {
		return serviceTypeName;
	}
	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}
	public String getEcomDq() {
		return ecomDq;
	}
	public void setEcomDq(String ecomDq) {
		this.ecomDq = ecomDq;
	}
	/**
	 * Prints every field declared here plus the inherited _id.
	 */
	@Override
	public String toString() {
		return "OrderBasePo [ejobTitle=" + ejobTitle + ", ecompName="
				+ ecompName + ", ecomDqName=" + ecomDqName + ", ecompId="
				+ ecompId + ", salaryInfo=" + salaryInfo + ", price=" + price
				+ ", serviceTypeName=" + serviceTypeName + ", ecomDq=" + ecomDq
				+ ", ejobId=" + ejobId + ", ceId=" + ceId + ", _id=" + _id
				+ "]";
	}
	
	
	
	
	
}
