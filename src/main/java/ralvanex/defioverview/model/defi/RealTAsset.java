/*
 * Persists one asset listing with its location fields, the contract addresses it is known by, an
 * image, and rent, interest and value figures. The link is the primary key, so saving a listing
 * with a known link replaces the stored one. RealTAssetDao finds assets by the three contract
 * fields or by name prefix, and sorts them by address or interest. The realmGet$ and realmSet$
 * pairs implement the proxy interface by reading and writing the public fields directly.
 */
package ralvanex.defioverview.model.defi;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_defi_RealTAssetRealmProxyInterface;

public class RealTAsset extends RealmObject implements ralvanex_defioverview_model_defi_RealTAssetRealmProxyInterface {

    /**
     * Primary key: copyToRealmOrUpdate in RealTAssetDao matches incoming assets on this value.
     */
    @PrimaryKey
    public String link;
    public String address;
    /**
     * findByLabel matches the start of this value.
     */
    public String name;
    public String city;
    public String postal;
    public String country;
    /**
     * The DAO compares contract, contractV2 and xdai with an English-lowercased argument, so these
     * are only found when stored in lowercase.
     */
    public String contract;
    public String contractV2;
    public String xdai;
    public boolean contractVerified;
    public String imageUrl;
    /**
     * findAll sorts on this field whenever the address order is not chosen.
     */
    public double interest;
    public double rentYear;
    public double rentToken;
    public double valueToken;
    public double valueTotal;
    public String currency;

    public RealTAsset() {
    }

    /**
     * Getters return the fields exactly as stored, with no conversion.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$contract() {
        return contract;
    }

    @Override
    public String realmGet$contractV2() {
        return contractV2;
    }

    @Override
    public boolean realmGet$contractVerified() {
        return contractVerified;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public double realmGet$interest() {
        return interest;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$postal() {
        return postal;
    }

    @Override
    public double realmGet$rentToken() {
        return rentToken;
    }

    @Override
    public double realmGet$rentYear() {
        return rentYear;
    }

    @Override
    public double realmGet$valueToken() {
        return valueToken;
    }

    @Override
    public double realmGet$valueTotal() {
        return valueTotal;
    }

    @Override
    public String realmGet$xdai() {
        return xdai;
    }

    /**
     * Setters assign straight to the fields, with no checks on null or range.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$contract(String contract) {
        this.contract = contract;
    }

    @Override
    public void realmSet$contractV2(String contractV2) {
        this.contractV2 = contractV2;
    }

    @Override
    public void realmSet$contractVerified(boolean contractVerified) {
        this.contractVerified = contractVerified;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$currency(String currency) {
        this.currency = currency;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$interest(double interest) {
        this.interest = interest;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$postal(String postal) {
        this.postal = postal;
    }

    @Override
    public void realmSet$rentToken(double rentToken) {
        this.rentToken = rentToken;
    }

    @Override
    public void realmSet$rentYear(double rentYear) {
        this.rentYear = rentYear;
    }

    @Override
    public void realmSet$valueToken(double valueToken) {
        this.valueToken = valueToken;
    }

    @Override
    public void realmSet$valueTotal(double valueTotal) {
        this.valueTotal = valueTotal;
    }

    @Override
    public void realmSet$xdai(String xdai) {
        this.xdai = xdai;
    }
}
