// Stand-in for Realm Java's io.realm.ImportFlag: only named as a type (empty varargs, proxies).
package io.realm;

public enum ImportFlag {
}
