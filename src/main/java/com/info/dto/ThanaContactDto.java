/*
 * Bean for one police contact. UmcContactService.AddContact copies each field into a contacts row,
 * and ListContact rebuilds the bean from that row column by column.
 */
package com.info.dto;

/**
 * A police contact of a state, as downloaded by key getContactList or GetStateContactList.
 */
public class ThanaContactDto {

	private int id;
	private String name;
	/**
	 * The name in Hindi, kept in the name_hindi column beside the plain name.
	 */
	private String nameof_Contact_Hindi;
	private String designation;
	private String category;
	private String contactNo;
	private String emailAddress;
	/**
	 * Kept as a string, unlike the int id, because ListContact matches it as text against its
	 * stateId argument.
	 */
	private String stateid;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameof_Contact_Hindi() {
		return nameof_Contact_Hindi;
	}

	public void setNameof_Contact_Hindi(String nameof_Contact_Hindi) {
		this.nameof_Contact_Hindi = nameof_Contact_Hindi;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getContactNo() {
		return contactNo;
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getStateid() {
		return stateid;
	}

	public void setStateid(String stateid) {
		this.stateid = stateid;
	}
}

