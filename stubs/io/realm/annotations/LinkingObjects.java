// Stand-in for Realm Java's @LinkingObjects: names the field of the source class (the field's
// RealmResults type argument) whose lists or links point at this object. Used by query paths only.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value();
}
