/*
 * Shape of a lookup result: data holds an id and accounts, each with domains and registrations; a
 * registration points to its domain and keeps registrationDate and expiryDate as boxed Long.
 */
package ralvanex.defioverview.type.defi;

import java.util.List;

public class EnsResult {

    public Data data;

    public static class Data {
        public String id;
        public List<Account> accounts;
    }

    public static class Account {
        public List<Domain> domains;
        public List<Registration> registrations;
    }

    public static class Domain {
        public String name;
    }

    public static class Registration {
        public Domain domain;
        public Long registrationDate;
        public Long expiryDate;
    }
}
