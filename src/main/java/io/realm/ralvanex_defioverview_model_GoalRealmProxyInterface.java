/*
 * Declares the getter and setter pairs a Realm proxy uses to read and write each persisted field
 * of the Goal model.
 */
package io.realm;

public interface ralvanex_defioverview_model_GoalRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$coinId();
    public void realmSet$coinId(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * The amount and rate fields are boxed Double, so they can hold null, unlike the primitive
     * long and int fields below.
     */
    public Double realmGet$amountNow();
    public void realmSet$amountNow(Double value);
    public Double realmGet$amountGoal();
    public void realmSet$amountGoal(Double value);
    public Double realmGet$originalRate();
    public void realmSet$originalRate(Double value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$state();
    public void realmSet$state(int value);
    /**
     * portfolio is the only field with a getter and no setter, and it returns RealmResults of
     * Portfolio rather than a settable RealmList.
     */
    public RealmResults<ralvanex.defioverview.model.Portfolio> realmGet$portfolio();
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
}
