/*
 * Getter/setter pairs for the stored FeedSocial fields. Text fields hold the id, url, title,
 * channel, source, text, language and thumbnail, and counts and the date are kept as boxed Long.
 */
package io.realm;

public interface ralvanex_defioverview_model_social_FeedSocialRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * date, likes and reaction are boxed Long, so the setters accept null where a post lacks that
     * value.
     */
    public Long realmGet$date();
    public void realmSet$date(Long value);
    public Long realmGet$likes();
    public void realmSet$likes(Long value);
    public String realmGet$channel();
    public void realmSet$channel(String value);
    public String realmGet$source();
    public void realmSet$source(String value);
    public Long realmGet$reaction();
    public void realmSet$reaction(Long value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$lang();
    public void realmSet$lang(String value);
    public Boolean realmGet$adult();
    public void realmSet$adult(Boolean value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    /**
     * favorite is the only primitive here, so it always reads true or false. The boxed adult flag
     * above can also be null.
     */
    public boolean realmGet$favorite();
    public void realmSet$favorite(boolean value);
}
