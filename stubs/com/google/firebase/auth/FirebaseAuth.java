// Stand-in for Firebase's FirebaseAuth: accounts kept in memory for the life of the process (e-mail/password
// accounts, and Google/Facebook accounts keyed by the provider token), the signed-in user and auth-state
// listeners, which are called on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private interface SignIn {
        FirebaseUser run() throws FirebaseAuthException;
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    private final Map<String, FirebaseUser> byEmail = new HashMap<>();
    private final Map<String, FirebaseUser> byProviderToken = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser current;

    /**
     * Works without FirebaseApp.initializeApp, unlike Firebase, whose getInstance throws
     * IllegalStateException when no default app exists.
     */
    public static FirebaseAuth getInstance() { return INSTANCE; }

    public synchronized FirebaseUser getCurrentUser() { return current; }

    public synchronized String getUid() { return current == null ? null : current.getUid(); }

    public void signOut() {
        boolean changed;
        synchronized (this) {
            changed = current != null;
            current = null;
        }
        if (changed) notifyListeners();
    }

    /** The listener is called once (posted to the main looper) right away, then after each sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) { listeners.remove(listener); }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return signIn(() -> {
            synchronized (this) {
                // A null e-mail or password fails the task here, while Firebase's
                // createUserWithEmailAndPassword throws IllegalArgumentException at once for a
                // null or empty e-mail or password.
                checkEmail(email);
                checkPassword(password);
                if (byEmail.containsKey(key(email)))
                    throw new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The e-mail address is already used by another account.");
                FirebaseUser user = new FirebaseUser(this, randomUid(), email.trim(), EmailAuthProvider.PROVIDER_ID);
                user.password = password;
                byEmail.put(key(email), user);
                return user;
            }
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn(() -> find(EmailAuthProvider.getCredential(email, password), false));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(() -> find(credential, true));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        try {
            synchronized (this) {
                checkEmail(email);
                if (!byEmail.containsKey(key(email))) throw noAccount();
            }
            // No message is sent here; Firebase's call e-mails a reset link to the address.
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * The account a credential names: e-mail credentials must match an account and its password;
     * a provider token unknown so far makes a new account when create is true, otherwise gives null.
     */
    synchronized FirebaseUser find(AuthCredential credential, boolean create) throws FirebaseAuthException {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
            checkEmail(credential.token);
            FirebaseUser user = byEmail.get(key(credential.token));
            if (user == null) throw noAccount();
            if (user.password == null || !user.password.equals(credential.password))
                throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is wrong for this e-mail address.");
            return user;
        }
        // Any non-empty token is taken and the account is keyed by its text, whereas Firebase
        // checks the token with the provider, so a new token for the same person reaches the same
        // account there but makes a new account here.
        if (credential.token == null || credential.token.isEmpty())
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The " + credential.provider + " credential has no token.");
        String key = credential.provider + ":" + credential.token;
        FirebaseUser user = byProviderToken.get(key);
        if (user == null && create) {
            // Provider accounts get no e-mail here, while Firebase fills the e-mail from the
            // provider's profile when it has one.
            user = new FirebaseUser(this, randomUid(), null, credential.provider);
            byProviderToken.put(key, user);
        }
        return user;
    }

    static void checkPassword(String password) throws FirebaseAuthWeakPasswordException {
        if (password == null || password.length() < 6)
            throw new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The password must be at least 6 characters long.");
    }

    private Task<AuthResult> signIn(SignIn signIn) {
        FirebaseUser user;
        try {
            user = signIn.run();
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            current = user;
            user.signedInAt = SystemClock.elapsedRealtime();
        }
        notifyListeners();
        return Tasks.<AuthResult>forResult(() -> user);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) post(listener);
    }

    private void post(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    private static void checkEmail(String email) throws FirebaseAuthInvalidCredentialsException {
        if (email == null || !EMAIL.matcher(email.trim()).matches())
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The e-mail address is badly formatted.");
    }

    private static FirebaseAuthInvalidUserException noAccount() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no account for this e-mail address.");
    }

    private static String key(String email) { return email.trim().toLowerCase(Locale.ROOT); }

    private String randomUid() {
        StringBuilder sb = new StringBuilder(28);
        for (int i = 0; i < 28; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }
}
