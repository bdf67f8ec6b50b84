/*
 * Maps five order summary keys, including the grand total and the creation time, all as strings.
 * The fields are package-private and have no accessors.
 */
package com.renlario.oderModel;

import com.google.gson.annotations.SerializedName;

public class ViewOrderModel {

	@SerializedName("customer_firstname")
	String customer_firstname;
	@SerializedName("customer_lastname")
	String customer_lastname;
	@SerializedName("grand_total")
	String grand_total;
	@SerializedName("created_at")
	String created_at;
	@SerializedName("status")
	String status;
}
