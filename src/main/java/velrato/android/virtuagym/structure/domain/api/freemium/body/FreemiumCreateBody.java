/*
 * Builds the one-field JSON body naming the club for a new freemium portal.
 */
package velrato.android.virtuagym.structure.domain.api.freemium.body;

import velrato.android.common.structure.domain.api.JsonRequestBody;

import kotlin.jvm.internal.Intrinsics;

public final class FreemiumCreateBody extends JsonRequestBody {
    public FreemiumCreateBody(String clubName) {
        Intrinsics.checkParameterIsNotNull(clubName, "clubName");
        try {
            put("club_name", clubName);
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so a JSONException from put reaches the caller unchecked
            // instead of being logged; the throw keyword here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring the checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
