/*
 * Models one saved coin goal: a uuid primary key, coin identity and display fields (coinId, name,
 * code, imageUrl), current and target amounts, an original rate, integer state and type codes and
 * a timestamp. The portfolio field is an inverse link filled from Portfolio.goals, so which
 * portfolio owns a goal is decided on the Portfolio side, never by writing this field. GoalDao
 * stores goals and reads them back as detached copies, and the constructors and public setters all
 * route through the realmSet$ accessors. Changing a copy alters only memory until it is passed
 * back to GoalDao.updateOrCreate.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_GoalRealmProxyInterface;

import java.io.Serializable;

/**
 * Implementing the proxy interface gives each persisted field a realmGet$/realmSet$ pair, and
 * Serializable lets a detached copy be written with Java serialization.
 */
public class Goal extends RealmObject implements Serializable, ralvanex_defioverview_model_GoalRealmProxyInterface {

    /**
     * As the primary key, uuid decides whether GoalDao.updateOrCreate inserts a new row or
     * overwrites the existing one, and it is the key used by findByUuid and deleteGoal.
     */
    @PrimaryKey
    public String uuid;
    public String coinId;
    public String name;
    public String code;
    public String imageUrl;
    /**
     * amountNow and amountGoal are boxed Doubles, so either may be null and unboxing a null one
     * throws NullPointerException.
     */
    public Double amountNow;
    public Double amountGoal;
    /**
     * state and type are plain ints that default to 0 when never set; GoalDao.findFiltered matches
     * them against lists of allowed codes.
     */
    public int state;
    public Double originalRate;
    /**
     * timestamp is the sort key for GoalDao.findFiltered, which puts larger values first.
     */
    public long timestamp;
    public int type;

    /**
     * A backlink: Realm fills it with every Portfolio whose goals list holds this goal, and
     * GoalDao queries through it with the path "portfolio.uuid".
     */
    @LinkingObjects("goals")
    public RealmResults<Portfolio> portfolio;

    /**
     * The context hook only runs when the instance is a RealmObjectProxy; a plain new Goal skips
     * it, then starts with an empty backlink and null or zero fields.
     */
    public Goal() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$portfolio(null);
    }

    /**
     * Sets every field except type, which therefore stays 0 until setType is called; fields are
     * assigned through realmSet$ accessors, not directly.
     */
    public Goal(String uuid, String coinId, String name, String code, String imageUrl, Double amountNow, Double amountGoal, int state, Double originalRate, long timestamp, RealmResults<Portfolio> portfolio) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$uuid(uuid);
        realmSet$coinId(coinId);
        realmSet$name(name);
        realmSet$code(code);
        realmSet$imageUrl(imageUrl);
        realmSet$amountNow(amountNow);
        realmSet$amountGoal(amountGoal);
        realmSet$state(state);
        realmSet$originalRate(originalRate);
        realmSet$timestamp(timestamp);
        realmSet$portfolio(portfolio);
    }

    /**
     * The realmGet$ accessors from here to realmGet$uuid each return their field unchanged; the
     * public getters below delegate to them.
     */
    @Override
    public Double realmGet$amountGoal() {
        return amountGoal;
    }

    @Override
    public Double realmGet$amountNow() {
        return amountNow;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$coinId() {
        return coinId;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Double realmGet$originalRate() {
        return originalRate;
    }

    @Override
    public RealmResults realmGet$portfolio() {
        return portfolio;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    /**
     * The realmSet$ accessors from here to realmSet$uuid store their argument unchanged, with no
     * null or range check.
     */
    @Override
    public void realmSet$amountGoal(Double amountGoal) {
        this.amountGoal = amountGoal;
    }

    @Override
    public void realmSet$amountNow(Double amountNow) {
        this.amountNow = amountNow;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$coinId(String coinId) {
        this.coinId = coinId;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$originalRate(Double originalRate) {
        this.originalRate = originalRate;
    }

    public void realmSet$portfolio(RealmResults portfolio) {
        this.portfolio = portfolio;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The getters and setters below delegate to realmGet$/realmSet$ instead of touching fields, so
     * a subclass that overrides those accessors serves these wrappers too.
     */
    public String getUuid() {
        return realmGet$uuid();
    }

    /**
     * Changing uuid changes which row updateOrCreate will overwrite or create; it does not rename
     * the row stored under the old uuid.
     */
    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public String getCoinId() {
        return realmGet$coinId();
    }

    public void setCoinId(String coinId) {
        realmSet$coinId(coinId);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    /**
     * On a copy from GoalDao this edits memory only; call GoalDao.updateOrCreate to persist it.
     */
    public void setAmountNow(Double amountNow) {
        realmSet$amountNow(amountNow);
    }

    public void setAmountGoal(Double amountGoal) {
        realmSet$amountGoal(amountGoal);
    }

    /**
     * Changing state or type moves the goal into or out of GoalDao.findFiltered results once
     * saved.
     */
    public void setState(int state) {
        realmSet$state(state);
    }

    public void setOriginalRate(Double originalRate) {
        realmSet$originalRate(originalRate);
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public void setType(int type) {
        realmSet$type(type);
    }
}
