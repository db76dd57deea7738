/*
 * Serializable model used at three levels of the sticker API data. As the response wrapper, only
 * list is filled. As a pack, it has the s_* fields, counts and its tray icon and sticker image
 * lists. As an image entry, only image_file is used. StickerListAdaptor puts a whole pack into an
 * Intent, so every nested value has to be serializable as well. That holds here because the fields
 * are Strings, ints and ArrayLists of this class.
 */
package com.brivinor.lol.models;

import java.io.Serializable;
import java.util.ArrayList;

/** Whatsapp sticker packages list model. **/

public class PackageListDto implements Serializable {

    /**
     * The numeric key that StickerListAdaptor passes to DBHelper.getIdentifier to find the locally
     * stored identifier used for the whitelist check.
     */
    private int s_id;
    private String s_pack;
    /**
     * The folder segment between ".../assets/" and the file name in every image URL the adapters
     * build.
     */
    private String s_identifier;
    private String s_publisher;
    private String s_publisher_website;
    private String s_privacy_policy_website;
    private String s_license_agreement_website;
    private String s_price;
    private String s_view;
    private String s_download;
    private String s_created;
    private String s_updated;
    private String s_date;
    /**
     * A list of image entries. The dashboard shows only the entry at index 0.
     */
    private ArrayList<PackageListDto> s_tray_icons;
    /**
     * A list of image entries. The details screen shows all of them, while a dashboard card shows
     * at most the first five.
     */
    private ArrayList<PackageListDto> s_sticker_images;
    /**
     * Filled on image entries, where it forms the last part of the image URL.
     */
    private String image_file;
    /**
     * Shown as it arrives in the card's author line and never computed from the size of
     * s_sticker_images, so the two may differ.
     */
    private int total_stickers;
    /**
     * Filled only on the top-level response object that DashboardFragment parses.
     */
    private ArrayList<PackageListDto> list;
    /**
     * Kept as text and shown as it is, with no number parsing.
     */
    private String total_size;

    public String getTotal_size() {
        return total_size;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

    /**
     * DashboardFragment checks this for null and for size 0 before building the list.
     */
    public ArrayList<PackageListDto> getList() {
        return list;
    }

    public void setList(ArrayList<PackageListDto> list) {
        this.list = list;
    }

    public int getTotal_stickers() {
        return total_stickers;
    }

    public void setTotal_stickers(int total_stickers) {
        this.total_stickers = total_stickers;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public String getS_pack() {
        return s_pack;
    }

    public void setS_pack(String s_pack) {
        this.s_pack = s_pack;
    }

    public String getS_identifier() {
        return s_identifier;
    }

    public void setS_identifier(String s_identifier) {
        this.s_identifier = s_identifier;
    }

    public String getS_publisher() {
        return s_publisher;
    }

    public void setS_publisher(String s_publisher) {
        this.s_publisher = s_publisher;
    }

    public String getS_publisher_website() {
        return s_publisher_website;
    }

    public void setS_publisher_website(String s_publisher_website) {
        this.s_publisher_website = s_publisher_website;
    }

    public String getS_privacy_policy_website() {
        return s_privacy_policy_website;
    }

    public void setS_privacy_policy_website(String s_privacy_policy_website) {
        this.s_privacy_policy_website = s_privacy_policy_website;
    }

    public String getS_license_agreement_website() {
        return s_license_agreement_website;
    }

    public void setS_license_agreement_website(String s_license_agreement_website) {
        this.s_license_agreement_website = s_license_agreement_website;
    }

    public String getS_price() {
        return s_price;
    }

    public void setS_price(String s_price) {
        this.s_price = s_price;
    }

    public String getS_view() {
        return s_view;
    }

    public void setS_view(String s_view) {
        this.s_view = s_view;
    }

    public String getS_download() {
        return s_download;
    }

    public void setS_download(String s_download) {
        this.s_download = s_download;
    }

    public String getS_created() {
        return s_created;
    }

    public void setS_created(String s_created) {
        this.s_created = s_created;
    }

    public String getS_updated() {
        return s_updated;
    }

    public void setS_updated(String s_updated) {
        this.s_updated = s_updated;
    }

    public String getS_date() {
        return s_date;
    }

    public void setS_date(String s_date) {
        this.s_date = s_date;
    }

    /**
     * Returns the stored list itself. StickerListAdaptor reads index 0 without checking whether
     * the list is empty.
     */
    public ArrayList<PackageListDto> getS_tray_icons() {
        return s_tray_icons;
    }

    public void setS_tray_icons(ArrayList<PackageListDto> s_tray_icons) {
        this.s_tray_icons = s_tray_icons;
    }

    public String getImage_file() {
        return image_file;
    }

    public void setImage_file(String image_file) {
        this.image_file = image_file;
    }

    /**
     * Returns the stored list itself. StickerDetailsListAdaptor uses this same list as its rows.
     */
    public ArrayList<PackageListDto> getS_sticker_images() {
        return s_sticker_images;
    }

    public void setS_sticker_images(ArrayList<PackageListDto> s_sticker_images) {
        this.s_sticker_images = s_sticker_images;
    }

}
