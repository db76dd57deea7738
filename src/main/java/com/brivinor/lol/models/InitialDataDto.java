/*
 * Plain data holder for the app's initial settings and ad configuration, with a getter and a
 * setter for each field and no other logic. The same class is used at every level of a nested
 * structure. The top level points to settings, admob_settings and facebook_settings as lists of
 * this type, and to ads_settings as a single nested object of this type. So which fields hold
 * values depends on the level an instance sits at. If it is read with Gson by field name, as
 * PackageListDto is in DashboardFragment, the keys must match these underscore names exactly.
 */
package com.brivinor.lol.models;

import java.util.ArrayList;

/** Initial data and ads settings . **/

public class InitialDataDto {

    /**
     * Entries of this same type. The app-level fields such as name, links and token would sit on
     * these entries rather than on the object that holds the list.
     */
    private ArrayList<InitialDataDto> settings;
    private String app_name;
    private String app_email;
    private String app_website;
    private String app_description;
    private String app_terms;
    private String app_privacy;
    private String app_token;
    private String google_play_link;
    private String ios_app_store_link;
    /**
     * As a primitive int, this reads 0 when it was never set, so a missing value cannot be told
     * apart from an explicit 0.
     */
    private int ad_status;
    /**
     * The only nested setting held as a single object instead of a list. It is a natural home for
     * the AdMob and Facebook lists below.
     */
    private InitialDataDto ads_settings;
    /**
     * A list of this type whose entries would carry the admob_* identifiers and admob_status.
     */
    private ArrayList<InitialDataDto> admob_settings;
    private String admob_id;
    private String admob_banner_id;
    /**
     * The field name is spelled as it stands. A Gson mapping by field name needs a key with this
     * exact spelling, and its accessors repeat it.
     */
    private String admob_intertitial_id;
    private String admob_interstitial_video;
    private String admob_rewarded_video;
    /**
     * Also a primitive, so it defaults to 0 when absent, in the same way as ad_status.
     */
    private int admob_status;
    /**
     * A list of this type whose entries would carry the facebook_* identifiers and
     * facebook_status.
     */
    private ArrayList<InitialDataDto> facebook_settings;
    private String facebook_native_ads_id;
    private String facebook_native_banner_ads_id;
    private String facebook_interstitial_ads_ids;
    private String facebook_in_stream_video_ads_ids;
    /**
     * Defaults to 0 when absent, like the other status fields.
     */
    private int facebook_status;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object.
     */
    public ArrayList<InitialDataDto> getSettings() {
        return settings;
    }

    public void setSettings(ArrayList<InitialDataDto> settings) {
        this.settings = settings;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_email() {
        return app_email;
    }

    public void setApp_email(String app_email) {
        this.app_email = app_email;
    }

    public String getApp_website() {
        return app_website;
    }

    public void setApp_website(String app_website) {
        this.app_website = app_website;
    }

    public String getApp_description() {
        return app_description;
    }

    public void setApp_description(String app_description) {
        this.app_description = app_description;
    }

    public String getApp_terms() {
        return app_terms;
    }

    public void setApp_terms(String app_terms) {
        this.app_terms = app_terms;
    }

    public String getApp_privacy() {
        return app_privacy;
    }

    public void setApp_privacy(String app_privacy) {
        this.app_privacy = app_privacy;
    }

    public String getApp_token() {
        return app_token;
    }

    public void setApp_token(String app_token) {
        this.app_token = app_token;
    }

    public String getGoogle_play_link() {
        return google_play_link;
    }

    public void setGoogle_play_link(String google_play_link) {
        this.google_play_link = google_play_link;
    }

    public String getIos_app_store_link() {
        return ios_app_store_link;
    }

    public void setIos_app_store_link(String ios_app_store_link) {
        this.ios_app_store_link = ios_app_store_link;
    }

    public int getAd_status() {
        return ad_status;
    }

    public void setAd_status(int ad_status) {
        this.ad_status = ad_status;
    }

    /**
     * Returns the nested object itself, which may be null when it was never set.
     */
    public InitialDataDto getAds_settings() {
        return ads_settings;
    }

    public void setAds_settings(InitialDataDto ads_settings) {
        this.ads_settings = ads_settings;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public ArrayList<InitialDataDto> getAdmob_settings() {
        return admob_settings;
    }

    public void setAdmob_settings(ArrayList<InitialDataDto> admob_settings) {
        this.admob_settings = admob_settings;
    }

    public String getAdmob_id() {
        return admob_id;
    }

    public void setAdmob_id(String admob_id) {
        this.admob_id = admob_id;
    }

    public String getAdmob_banner_id() {
        return admob_banner_id;
    }

    public void setAdmob_banner_id(String admob_banner_id) {
        this.admob_banner_id = admob_banner_id;
    }

    /**
     * The accessor names follow the field's spelling, so renaming the field means changing both of
     * them.
     */
    public String getAdmob_intertitial_id() {
        return admob_intertitial_id;
    }

    public void setAdmob_intertitial_id(String admob_intertitial_id) {
        this.admob_intertitial_id = admob_intertitial_id;
    }

    public String getAdmob_interstitial_video() {
        return admob_interstitial_video;
    }

    public void setAdmob_interstitial_video(String admob_interstitial_video) {
        this.admob_interstitial_video = admob_interstitial_video;
    }

    public String getAdmob_rewarded_video() {
        return admob_rewarded_video;
    }

    public void setAdmob_rewarded_video(String admob_rewarded_video) {
        this.admob_rewarded_video = admob_rewarded_video;
    }

    public int getAdmob_status() {
        return admob_status;
    }

    public void setAdmob_status(int admob_status) {
        this.admob_status = admob_status;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public ArrayList<InitialDataDto> getFacebook_settings() {
        return facebook_settings;
    }

    public void setFacebook_settings(ArrayList<InitialDataDto> facebook_settings) {
        this.facebook_settings = facebook_settings;
    }

    public String getFacebook_native_ads_id() {
        return facebook_native_ads_id;
    }

    public void setFacebook_native_ads_id(String facebook_native_ads_id) {
        this.facebook_native_ads_id = facebook_native_ads_id;
    }

    public String getFacebook_native_banner_ads_id() {
        return facebook_native_banner_ads_id;
    }

    public void setFacebook_native_banner_ads_id(String facebook_native_banner_ads_id) {
        this.facebook_native_banner_ads_id = facebook_native_banner_ads_id;
    }

    public String getFacebook_interstitial_ads_ids() {
        return facebook_interstitial_ads_ids;
    }

    public void setFacebook_interstitial_ads_ids(String facebook_interstitial_ads_ids) {
        this.facebook_interstitial_ads_ids = facebook_interstitial_ads_ids;
    }

    public String getFacebook_in_stream_video_ads_ids() {
        return facebook_in_stream_video_ads_ids;
    }

    public void setFacebook_in_stream_video_ads_ids(String facebook_in_stream_video_ads_ids) {
        this.facebook_in_stream_video_ads_ids = facebook_in_stream_video_ads_ids;
    }

    /**
     * Returns 0 when the field was never set.
     */
    public int getFacebook_status() {
        return facebook_status;
    }

    public void setFacebook_status(int facebook_status) {
        this.facebook_status = facebook_status;
    }
}
