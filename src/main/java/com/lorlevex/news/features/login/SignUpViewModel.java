/*
 * Checks and submits four account flows (login, sign-up, password reset and password change) and
 * stores the resulting user or session. Each attempt method validates input and publishes a form
 * state synchronously with setValue. Only when no error is found does it post a request object to
 * that flow's request stream. The constructor wires each stream through map, which calls the
 * repository, and switchMap, which exposes the live data held by the returned wrapper, so
 * observers of a result field follow the latest request.
 */
package com.lorlevex.news.features.login;

import com.lorlevex.news.R;

import app.model.LoginResponse;
import app.model.LoginResult;
import app.posts.repo.AppConfig;
import repo.LoginLive;
import app.posts.repo.PostRepository;
import repo.ResetLive;
import repo.SignUpLive;
import repo.VerifyLive;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpViewModel extends ViewModel {

    private PostRepository repository;
    private AppConfig sessionStore;

    private MutableLiveData<LoginRequest> loginRequests = new MutableLiveData<>();
    private LiveData<LoginLive> loginSource;
    public LiveData loginResult;
    private MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();

    public LiveData readPosts;

    private MutableLiveData<SignUpRequest> signUpRequests = new MutableLiveData<>();
    private LiveData<SignUpLive> signUpSource;
    public LiveData<LoginResponse> signUpResult;
    private MutableLiveData<SignUpFormState> signUpFormState = new MutableLiveData<>();

    private MutableLiveData<ResetRequest> resetRequests = new MutableLiveData<>();
    private LiveData<ResetLive> resetSource;
    public LiveData resetResult;
    private MutableLiveData<LoginFormState> resetFormState = new MutableLiveData<>();

    private MutableLiveData<VerifyRequest> verifyRequests = new MutableLiveData<>();
    private LiveData<VerifyLive> verifySource;
    public LiveData verifyResult;
    private MutableLiveData<PasswordFormState> passwordFormState = new MutableLiveData<>();

    /**
     * matches() is used, so the whole name must be one to fifty ASCII letters or digits; an empty
     * name, or one with a space or hyphen, fails.
     */
    private Pattern namePattern = Pattern.compile("[A-Za-z0-9]{1,50}");
    /**
     * The domain must end in a dot followed by two to four letters, so a last label of one letter
     * or of five letters fails. The local part allows letters, digits and the listed symbols.
     */
    private Pattern emailPattern = Pattern.compile("[A-Z0-9a-z._%+-]{1,}+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
    // 8-32 characters using at least three of: digit, lower case, upper case, punctuation.
    private Pattern passwordPattern = Pattern.compile("(?=.{8,32})((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])|" +
            "(?=.*\\d)(?=.*[a-zA-Z])(?=.*[\\p{Punct}])|" +
            "(?=.*[a-z])(?=.*[A-Z])(?=.*[\\p{Punct}])).*");

    /**
     * Plain value holders posted on the request streams and passed unchanged to the repository
     * calls.
     */
    public class LoginRequest {
        public String email;
        public String password;

        LoginRequest(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    public class SignUpRequest {
        public String firstName;
        public String lastName;
        public String email;
        public String password;
        public String confirmPassword;

        SignUpRequest(String firstName, String lastName, String email, String password, String confirmPassword) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.password = password;
            this.confirmPassword = confirmPassword;
        }
    }

    public class ResetRequest {
        public String email;

        ResetRequest(String email) {
            this.email = email;
        }
    }

    public class VerifyRequest {
        public String password;
        public String code;

        VerifyRequest(String password, String code) {
            this.password = password;
            this.code = code;
        }
    }

    /**
     * The config is kept for saving users and sessions. Because map and switchMap only observe
     * their sources while their result is observed, a posted request reaches the repository only
     * once something observes the matching result field.
     */
    SignUpViewModel(PostRepository repository, AppConfig config) {
        this.repository = repository;
        // Each request stream is mapped to a repository call whose live result is then exposed.
        this.loginResult = Transformations.switchMap(loginSource = Transformations.map(loginRequests,
                this::requestLogin), SignUpViewModel::toLoginLiveData);
        this.signUpResult = Transformations.switchMap(signUpSource = Transformations.map(signUpRequests,
                this::requestSignUp), SignUpViewModel::toSignUpLiveData);
        this.resetResult = Transformations.switchMap(resetSource = Transformations.map(resetRequests,
                this::requestReset), SignUpViewModel::toResetLiveData);
        this.verifyResult = Transformations.switchMap(verifySource = Transformations.map(verifyRequests,
                this::requestVerification), SignUpViewModel::toVerifyLiveData);
        this.sessionStore = config;
    }

    /**
     * Checks in order and returns the first error: null input, then length outside 8 to 32, then
     * the pattern. For example, a 7-character password gives reason_password_length, abcdefg1 has
     * only digits and lower case and gives reason_password_criteria, and abcdefG1 passes with
     * null.
     */
    private Integer validatePassword(String password) {
        if (password == null) {
            return R.string.invalid_password;
        } else if (password.length() < 8 || password.length() > 32) {
            return R.string.reason_password_length;
        } else if (passwordPattern.matcher(password).matches()) {
            return null;
        } else if (!passwordPattern.matcher(password).matches()) {
            return R.string.reason_password_criteria;
        } else {
            return null;
        }
    }

    private LoginLive requestLogin(LoginRequest request) {
        return repository.login(request, false);
    }

    /**
     * Used by switchMap, each extractor returns the live data carried by the wrapper from the
     * latest repository call.
     */
    private static LiveData toLoginLiveData(LoginLive wrapper) {
        return wrapper.liveData;
    }

    private SignUpLive requestSignUp(SignUpRequest request) {
        return repository.signUp(request, false);
    }

    private static LiveData<LoginResponse> toSignUpLiveData(SignUpLive wrapper) {
        return wrapper.liveData;
    }

    private ResetLive requestReset(ResetRequest request) {
        return repository.resetPassword(request);
    }

    private static LiveData toResetLiveData(ResetLive wrapper) {
        return wrapper.liveData;
    }

    private VerifyLive requestVerification(VerifyRequest request) {
        return repository.changePassword(request);
    }

    private static LiveData toVerifyLiveData(VerifyLive wrapper) {
        return wrapper.liveData;
    }

    /**
     * Requires a confirmation that is non-blank after trimming and equal to the password character
     * for character, case included. The comparison itself uses the untrimmed strings.
     */
    private boolean passwordsMatch(String password, String confirmation) {
        return (password != null && confirmation != null && (confirmation.trim().length() > 0) &&
                password.equals(confirmation));
    }

    /**
     * The matcher needs non-null text, and the activity always passes field text.
     */
    private boolean isValidEmail(String email) {
        Matcher matcher = emailPattern.matcher(email);
        return matcher.matches();
    }

    private boolean isValidFirstName(String firstName) {
        Matcher matcher = namePattern.matcher(firstName);
        return matcher.matches();
    }

    private boolean isValidLastName(String lastName) {
        Matcher matcher = namePattern.matcher(lastName);
        return matcher.matches();
    }

    /**
     * postValue lets callers on any thread submit. If several posts land before the main thread
     * handles them, only the last request is delivered.
     */
    public void submitLogin(String email, String password) {
        loginRequests.postValue(new LoginRequest(email, password));
    }

    /**
     * Login only checks that both fields are non-empty, not their format. The form state is set
     * with setValue, so this must run on the main thread, and it is set before the request is
     * posted.
     */
    public void attemptLogin(String email, String password) {

        Integer emailError = null;
        Integer passwordError = null;

        if (email == null || email.length() == 0) {
            emailError = R.string.invalid_email;
        }
        if (password == null || password.length() == 0) {
            passwordError = R.string.invalid_password;
        }

        if (emailError == null && passwordError == null) {
            loginFormState.setValue(new LoginFormState(true));
            submitLogin(email, password);
        } else {
            loginFormState.setValue(new LoginFormState(emailError, passwordError));
        }
    }

    public void sendResetEmail(String email) {
        resetRequests.postValue(new ResetRequest(email));
    }

    /**
     * Reset reuses LoginFormState with only the email error. A valid email marks the form valid
     * and posts the request.
     */
    public void attemptReset(String email) {

        if (!isValidEmail(email)) {
            resetFormState.setValue(new LoginFormState(R.string.invalid_email, null));
        } else {
            resetFormState.setValue(new LoginFormState(true));
            sendResetEmail(email);
        }
    }

    public void saveSession(LoginResult loginResult) {
        sessionStore.saveSession(loginResult);
    }

    public void saveUser(LoginResponse loginResponse) {
        sessionStore.saveUser(loginResponse);
    }

    public void submitSignUp(String firstName, String lastName, String email,
                             String password, String confirmPassword) {
        signUpRequests.postValue(new SignUpRequest(firstName, lastName, email, password, confirmPassword));
    }

    /**
     * Runs every check instead of stopping at the first failure, so one call can flag all five
     * fields. For example, a valid form with a confirmation of three spaces sets only
     * confirmError, and nothing is posted.
     */
    public void attemptSignUp(String firstName, String lastName, String email,
                              String password, String confirmPassword) {

        Integer firstNameError = null;
        Integer lastNameError = null;
        Integer emailError = null;
        Integer passwordError = null;
        Integer confirmError = null;

        if (!isValidFirstName(firstName)) {
            firstNameError = R.string.invalid_firstname;
        }
        if (!isValidLastName(lastName)) {
            lastNameError = R.string.invalid_lastname;
        }
        if (!isValidEmail(email)) {
            emailError = R.string.invalid_email;
        }
        // validatePassword returns null for a good password, so its result is assigned directly.
        passwordError = validatePassword(password);
        if (!passwordsMatch(password, confirmPassword)) {
            confirmError = R.string.invalid_verify_password;
        }

        // The form is marked loading before the request is posted, so the progress bar appears
        // before any result can arrive.
        if ((firstNameError == null) && (lastNameError == null) && (emailError == null) && (passwordError == null) && (confirmError == null)) {
            signUpFormState.setValue(new SignUpFormState(true));
            submitSignUp(firstName, lastName, email, password, confirmPassword);
        } else {
            signUpFormState.setValue(new SignUpFormState(firstNameError, lastNameError, emailError, passwordError, confirmError));
        }
    }

    public void submitVerification(String password, String code) {
        verifyRequests.postValue(new VerifyRequest(password, code));
    }

    /**
     * Uses the same password rules as sign-up. The code is not checked and is passed through as
     * given.
     */
    public void attemptVerification(String password, String confirmation, String code) {
        Integer passwordError = validatePassword(password);
        Integer confirmError = null;

        if (!passwordsMatch(password, confirmation)) {
            confirmError = R.string.invalid_verify_password;
        }


        if((passwordError == null) && (confirmError == null)) {
            passwordFormState.setValue(new PasswordFormState(true));
            submitVerification(password, code);
        } else {
            passwordFormState.setValue(new PasswordFormState(passwordError, confirmError));
        }

    }

    /**
     * Drops this view model's references to the login chain and asks the repository to reset its
     * login live data. The request stream itself is kept.
     */
    public void clearLogin() {
        loginSource = null;
        loginResult = null;
        repository.resetLoginLive();
    }

    /**
     * Does the same as clearLogin for the sign-up chain. The activity calls it after handling each
     * non-null sign-up response.
     */
    public void clearSignUp() {
        signUpSource = null;
        signUpResult = null;
        repository.resetSignUpLive();
    }

    /**
     * Form states are exposed as read-only LiveData, so only this class can set them.
     */
    LiveData<LoginFormState> getLoginFormState() {
        return loginFormState;
    }

    LiveData<LoginFormState> getResetFormState() {
        return resetFormState;
    }

    LiveData<SignUpFormState> getSignUpFormState() {
        return signUpFormState;
    }

    LiveData<PasswordFormState> getPasswordFormState() { return passwordFormState; }

    public void loadReadPosts() {
        // Each call replaces readPosts. Observers of the previous value are not moved to the new
        // one.
        readPosts = repository.getReadPosts();
    }

}
