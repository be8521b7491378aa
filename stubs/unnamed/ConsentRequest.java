// Stand-in for Google's User Messaging Platform (needs Google's consent servers): the parameters
// of a consent information update; the app sets none.
package unnamed;

public final class ConsentRequest {
    public ConsentRequest(byte kind) {
    }
}
