/*
 * Id and name pair used to turn a picked autocomplete item into text.
 */
package ralvanex.defioverview.acpom;

public interface IAcomp {
    public String getId();

    public String getName();
}
