package token;

import android.text.TextUtils;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.time.Clock;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {
    public static TokenValidator instance = null;
    /**
     * Matches exactly 39 characters: "A", then 38 word characters or hyphens, with nothing before
     * or after.
     */
    public static final Pattern tokenPattern = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static final long expirySeconds;
    public final Clock clock;

    static {
        expirySeconds = TimeUnit.HOURS.toSeconds(1L);
    }

    public TokenValidator(Clock clock) {
        this.clock = clock;
    }

    public boolean needsRefresh(PersistedInstallationEntry model) {
        if (!TextUtils.isEmpty(model.getAuthToken())) {
            // An empty token always needs refresh. Otherwise it must stay valid one more hour:
            // created 1000 + expires in 5000 gives 6000, which passes only while now is at most 2400 seconds.
            long tokenExpiresAt = model.getTokenCreationEpochInSecs() + model.getExpiresInSecs();
            long limit = TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis());
            if (tokenExpiresAt >= limit + expirySeconds) {
                return false;
            }
        }
        return true;
    }
}
