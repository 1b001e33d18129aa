/*
 * Holds one user address, filled either from a fastjson object or an org.json object by the
 * matching parse method, and passed between Android components as a Parcelable. The parcel
 * constructor and writeToParcel form one pair: they must read and write the same fields in the
 * same order. The two parse methods read the same keys but differ on missing keys: the fastjson
 * path yields null, and the org.json path yields empty strings. The checked value is never read
 * from JSON. It is kept only through setChecked and the parcel.
 */
package com.allavio.mall.common.android.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * 用户地址信息
 */
public class AddressBean extends BaseBean implements Parcelable {
    private String area;
    private String address;
    private String city;
    private String streetDesc;
    private String cityDesc;
    private String uadid;
    private String fourthDesc;
    private String realname;
    private String provinceDesc;
    /**
     * Read from the JSON key "default". It is parcelled as one byte.
     */
    private boolean isDefault;
    private String userAddressId;
    private String province;
    private String phone;
    private String street;
    private String areaDesc;
    private String fourth;
    private String placeNames;
    private String showAddress;
    private String placeIds;
    /**
     * Neither parse method fills this, so a freshly parsed bean holds 0 until setChecked is
     * called. It survives parcelling, written last as an int.
     */
    private int checked;
    public AddressBean(){}

    public AddressBean(JSONObject json){
        parse(json);
    }

    public AddressBean(org.json.JSONObject jsonObject){
        parse(jsonObject);
    }

    /**
     * Rebuilds the bean from a parcel made by writeToParcel, reading values in the exact order
     * they were written. Any reordering or added field on one side shifts every later read and
     * silently mixes up values. isDefault comes back true for any nonzero byte.
     */
    protected AddressBean(Parcel in) {
        area = in.readString();
        address = in.readString();
        city = in.readString();
        streetDesc = in.readString();
        cityDesc = in.readString();
        uadid = in.readString();
        fourthDesc = in.readString();
        realname = in.readString();
        provinceDesc = in.readString();
        isDefault = in.readByte() != 0;
        userAddressId = in.readString();
        province = in.readString();
        phone = in.readString();
        street = in.readString();
        areaDesc = in.readString();
        fourth = in.readString();
        placeNames = in.readString();
        showAddress = in.readString();
        placeIds = in.readString();
        checked = in.readInt();
    }

    /**
     * Maps snake_case JSON keys onto the fields, except placeNames and placeIds, which use
     * camelCase keys. With fastjson, a missing string key leaves the field null and a missing
     * "default" gives false. checked is left untouched.
     */
    public void parse(JSONObject json){
        setArea(json.getString("area"));
        setAddress(json.getString("address"));
        setCity(json.getString("city"));
        setStreetDesc(json.getString("street_desc"));
        setCityDesc(json.getString("city_desc"));
        setUadid(json.getString("uadid"));
        setFourthDesc(json.getString("fourth_desc"));
        setRealname(json.getString("realname"));
        setProvinceDesc(json.getString("province_desc"));
        setDefault(json.getBooleanValue("default"));
        setUserAddressId(json.getString("user_address_id"));
        setProvince(json.getString("province"));
        setPhone(json.getString("phone"));
        setStreet(json.getString("street"));
        setAreaDesc(json.getString("area_desc"));
        setFourth(json.getString("fourth"));
        setPlaceNames(json.getString("placeNames"));
        setShowAddress(json.getString("show_address"));
        setPlaceIds(json.getString("placeIds"));
    }

    /**
     * Same key mapping as the fastjson parse, but optString turns a missing key into an empty
     * string instead of null. Callers that test fields for null therefore see different results
     * depending on which constructor built the bean. A missing "default" gives false.
     */
    public void parse(org.json.JSONObject json) {
        setArea(json.optString("area"));
        setAddress(json.optString("address"));
        setCity(json.optString("city"));
        setStreetDesc(json.optString("street_desc"));
        setCityDesc(json.optString("city_desc"));
        setUadid(json.optString("uadid"));
        setFourthDesc(json.optString("fourth_desc"));
        setRealname(json.optString("realname"));
        setProvinceDesc(json.optString("province_desc"));
        setDefault(json.optBoolean("default"));
        setUserAddressId(json.optString("user_address_id"));
        setProvince(json.optString("province"));
        setPhone(json.optString("phone"));
        setStreet(json.optString("street"));
        setAreaDesc(json.optString("area_desc"));
        setFourth(json.optString("fourth"));
        setPlaceNames(json.optString("placeNames"));
        setShowAddress(json.optString("show_address"));
        setPlaceIds(json.optString("placeIds"));
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStreetDesc(String streetDesc) {
        this.streetDesc = streetDesc;
    }

    public void setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
    }

    public void setUadid(String uadid) {
        this.uadid = uadid;
    }

    public void setFourthDesc(String fourthDesc) {
        this.fourthDesc = fourthDesc;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setProvinceDesc(String provinceDesc) {
        this.provinceDesc = provinceDesc;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAreaDesc(String areaDesc) {
        this.areaDesc = areaDesc;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public void setPlaceNames(String placeNames) {
        this.placeNames = placeNames;
    }

    public void setShowAddress(String showAddress) {
        this.showAddress = showAddress;
    }

    public void setPlaceIds(String placeIds) {
        this.placeIds = placeIds;
    }

    /**
     * The only way, besides unparcelling, to give checked a value.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getStreetDesc() {
        return streetDesc;
    }

    public String getCityDesc() {
        return cityDesc;
    }

    public String getUadid() {
        return uadid;
    }

    public String getFourthDesc() {
        return fourthDesc;
    }

    public String getRealname() {
        return realname;
    }

    public String getProvinceDesc() {
        return provinceDesc;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public String getProvince() {
        return province;
    }

    public String getPhone() {
        return phone;
    }

    public String getStreet() {
        return street;
    }

    public String getAreaDesc() {
        return areaDesc;
    }

    public String getFourth() {
        return fourth;
    }

    public String getPlaceNames() {
        return placeNames;
    }

    public String getShowAddress() {
        return showAddress;
    }

    public String getPlaceIds() {
        return placeIds;
    }

    public int getChecked() {
        return checked;
    }

    /**
     * The write order here must mirror the Parcel constructor field for field. A new field has to
     * be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(streetDesc);
        dest.writeString(cityDesc);
        dest.writeString(uadid);
        dest.writeString(fourthDesc);
        dest.writeString(realname);
        dest.writeString(provinceDesc);
        // Parcel has no boolean write used here, so the flag goes out as byte 1 or 0 and reads
        // back as "nonzero means true".
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(userAddressId);
        dest.writeString(province);
        dest.writeString(phone);
        dest.writeString(street);
        dest.writeString(areaDesc);
        dest.writeString(fourth);
        dest.writeString(placeNames);
        dest.writeString(showAddress);
        dest.writeString(placeIds);
        dest.writeInt(checked);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to unmarshal the bean. createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
