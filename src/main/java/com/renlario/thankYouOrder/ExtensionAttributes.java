/*
 * Plain data holder that Gson fills from an order's extension-attributes JSON, which callers then
 * read and change through getters and setters. The top level holds gift, voucher, buy-again, image
 * and voucher-availability fields, plus a list of RmaItemsBean. Each RmaItemsBean carries a list
 * of AttributesBean, and each of those a list of OptionsBean, so the JSON nests three levels below
 * this class. Every method only reads or writes one field, so there is no shared state and no call
 * order to keep.
 */
package com.renlario.thankYouOrder;

import com.renlario.model.VoucherData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtensionAttributes {


    @SerializedName("is_giftcart")

    @Expose

    private String isGiftcart;

    @SerializedName("gift_item_data")

    @Expose

    private GiftItemData giftItemData;

    /**
     * The explicit null is the same as the default. When the key is absent Gson leaves the field
     * unset, so readers get null and must check it before iterating.
     */
    @SerializedName("vouchers_data")

    @Expose

    private List<VoucherData> vouchersData = null;

    @SerializedName("vouchers_pdf_urls")

    @Expose

    private String vouchersPdfUrls;

    /**
     * Boolean wrapper rather than boolean: a missing key stays null, which is distinct from false,
     * and unboxing that null into a boolean throws NullPointerException.
     */
    @SerializedName("buy_it_again")

    @Expose

    private Boolean buyItAgain;

    @SerializedName("deal_voucher_expiration_date")

    @Expose

    private String dealVoucherExpirationDate;

    @SerializedName("image_url")

    @Expose

    private String imageUrl;




    private Boolean is_voucher_available;


    public Boolean getIs_voucher_available() {

        return is_voucher_available;

    }


    public void setIs_voucher_available(Boolean is_voucher_available) {

        this.is_voucher_available = is_voucher_available;

    }



    public String getImageUrl() {

        return imageUrl;

    }


    public void setImageUrl(String imageUrl) {

        this.imageUrl = imageUrl;

    }


    public String getDealVoucherExpirationDate() {

        return dealVoucherExpirationDate;

    }


    public void setDealVoucherExpirationDate(String dealVoucherExpirationDate) {

        this.dealVoucherExpirationDate = dealVoucherExpirationDate;

    }


    public Boolean getBuyItAgain() {

        return buyItAgain;

    }


    public void setBuyItAgain(Boolean buyItAgain) {

        this.buyItAgain = buyItAgain;

    }


    public String getVouchersPdfUrls() {

        return vouchersPdfUrls;

    }


    public void setVouchersPdfUrls(String vouchersPdfUrls) {

        this.vouchersPdfUrls = vouchersPdfUrls;

    }


    public String getIsGiftcart() {

        return isGiftcart;

    }


    public void setIsGiftcart(String isGiftcart) {

        this.isGiftcart = isGiftcart;

    }


    public GiftItemData getGiftItemData() {

        return giftItemData;

    }


    public void setGiftItemData(GiftItemData giftItemData) {

        this.giftItemData = giftItemData;

    }


    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * object's data.
     */
    public List<VoucherData> getVouchersData() {

        return vouchersData;

    }


    public void setVouchersData(List<VoucherData> vouchersData) {

        this.vouchersData = vouchersData;

    }


    private List<RmaItemsBean> rma_items;


    public List<RmaItemsBean> getRma_items() {

        return rma_items;

    }


    public void setRma_items(List<RmaItemsBean> rma_items) {

        this.rma_items = rma_items;

    }


    /**
     * One element of rma_items. Gson does not touch fields whose keys are absent, so id and
     * available_qty then read 0 and the String and list fields read null.
     */
    public static class RmaItemsBean {

        private int id;

        private String name;

        private String type;

        private int available_qty;

        /**
         * Each entry describes one attribute of the item and holds its own options list, the
         * deepest level of nesting.
         */
        private List<AttributesBean> attributes;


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


        public String getType() {

            return type;

        }


        public void setType(String type) {

            this.type = type;

        }


        public int getAvailable_qty() {

            return available_qty;

        }


        public void setAvailable_qty(int available_qty) {

            this.available_qty = available_qty;

        }


        public List<AttributesBean> getAttributes() {

            return attributes;

        }


        public void setAttributes(List<AttributesBean> attributes) {

            this.attributes = attributes;

        }


        public static class AttributesBean {

            private String attribute_code;

            private String frontend_input;

            private String frontend_label;

            /**
             * Held as an int, not a boolean, so a JSON number binds to it directly, and a missing
             * key gives 0.
             */
            private int is_required;

            private int sort_order;

            private List<OptionsBean> options;


            public String getFrontend_label() {

                return frontend_label;

            }


            public void setFrontend_label(String frontend_label) {

                this.frontend_label = frontend_label;

            }


            public String getAttribute_code() {

                return attribute_code;

            }


            public void setAttribute_code(String attribute_code) {

                this.attribute_code = attribute_code;

            }


            public String getFrontend_input() {

                return frontend_input;

            }


            public void setFrontend_input(String frontend_input) {

                this.frontend_input = frontend_input;

            }


            public int getIs_required() {

                return is_required;

            }


            public void setIs_required(int is_required) {

                this.is_required = is_required;

            }


            public int getSort_order() {

                return sort_order;

            }


            public void setSort_order(int sort_order) {

                this.sort_order = sort_order;

            }


            public List<OptionsBean> getOptions() {

                return options;

            }


            public void setOptions(List<OptionsBean> options) {

                this.options = options;

            }


            /**
             * Key and label pair for one attribute option; either one is null when its key is
             * missing from the JSON.
             */
            public static class OptionsBean {

                private String key;

                private String label;


                public String getKey() {

                    return key;

                }


                public void setKey(String key) {

                    this.key = key;

                }


                public String getLabel() {

                    return label;

                }


                public void setLabel(String label) {

                    this.label = label;

                }

            }

        }

    }

}
