/*
 * Groups what one poster share needs. The nested Poster describes the picture, ShareBean carries
 * the share settings, and link and password are plain strings. Every type here is a mutable holder
 * with the default constructor, getters and setters and no checks, so any field may be null and
 * readers must handle that.
 */
package com.allavio.mall.common.widget.posterdialog;

import com.allavio.mall.common.util.share.ShareBean;

/**
 * What the poster dialog shows and shares: the poster (goods or other), the share data, the link
 * and the password text that can be copied.
 */
public class PosterParam {
    private Poster poster;
    /**
     * Held by reference, so changes made to the ShareBean after setShare show through this object
     * as well.
     */
    private ShareBean share;
    private String link;
    /**
     * Stored apart from link, so the copied text can differ from the shared address.
     */
    private String password;

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The poster picture: its template type ("goods" or "other"), image, QR code and texts.
     */
    public static class Poster {
        /**
         * Compared as text by whoever reads it; values other than "goods" and "other" are stored
         * without any check.
         */
        private String type;
        private String images;
        private String qrcode;
        private String codeText;
        private String title;
        /**
         * Prices are kept as text, so their formatting and any currency sign pass through
         * unchanged.
         */
        private String price;
        private String deleteprice;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getCodeText() {
            return codeText;
        }

        public void setCodeText(String codeText) {
            this.codeText = codeText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDeleteprice() {
            return deleteprice;
        }

        public void setDeleteprice(String deleteprice) {
            this.deleteprice = deleteprice;
        }
    }
}
