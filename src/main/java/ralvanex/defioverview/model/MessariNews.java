package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class MessariNews extends RealmObject {

  /**
   * Same uuid overwrites; published drives pruning, timestamp drives ordering.
   */
  @PrimaryKey
  public String uuid;
  public Date published;
  public long timestamp;
  public String author;
  public String link;
  public String title;
  public String content;

}
