/*
 * Plain holder for one audit entry, built empty for field-by-field filling or from all four values
 * at once.
 */
package ralvanex.defioverview.type;

public class Audit {
    public Audit(){}
    public Audit(String name, String link, boolean informal, String rating) {
        this.name = name;
        this.link = link;
        this.informal = informal;
        this.rating = rating;
    }

    public String name;
    public String link;
    public boolean informal;
    public String rating;
}
