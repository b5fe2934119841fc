/*
 * Holds one GraphQL query text in a single public field, set at construction.
 */
package ralvanex.defioverview.type;

public class GraphQLQuery {
    public GraphQLQuery(String query) {
        this.query = query;
    }

    public String query;
}
