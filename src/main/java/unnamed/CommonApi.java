/*
 * Static holders: a client key, the "Common.API" definition built from a ClientBuilderProvider and
 * that key, and a ListUtils instance.
 */
package unnamed;

public final class CommonApi {

  public static final com.google.android.gms.common.api.a.f<CommonClient> CLIENT_KEY =
      new com.google.android.gms.common.api.a.f<>();

  public static final com.google.android.gms.common.api.a<com.google.android.gms.common.api.a.c.c_2> API =
      new com.google.android.gms.common.api.a<>("Common.API", new ClientBuilderProvider(), CLIENT_KEY);

  public static final ListUtils HELPER = new ListUtils();
}
