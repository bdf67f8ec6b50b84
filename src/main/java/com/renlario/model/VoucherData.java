/*
 * Holder for voucher data kept as three raw strings: the vouchers value, a PDF URL and an
 * expiration date.
 */
package com.renlario.model;

public class VoucherData {
    private String vouchers;
    private String vouchers_pdf_url;
    /**
     * Kept as text, so no date format is checked or parsed here.
     */
    private String deal_voucher_expiration_date;

    public String getVouchers_pdf_url() {
        return vouchers_pdf_url;
    }

    public void setVouchers_pdf_url(String vouchers_pdf_url) {
        this.vouchers_pdf_url = vouchers_pdf_url;
    }

    public String getVouchers() {
        return vouchers;
    }

    public void setVouchers(String vouchers) {
        this.vouchers = vouchers;
    }

    public String getDeal_voucher_expiration_date() {
        return deal_voucher_expiration_date;
    }

    public void setDeal_voucher_expiration_date(String deal_voucher_expiration_date) {
        this.deal_voucher_expiration_date = deal_voucher_expiration_date;
    }
}
