/*
 * Plain enum with no data; callers compare or switch on the constant.
 */
package registration;

/**
 * Where an installation's registration stands, as the copied installation helpers read it.
 */
public enum RegistrationState {
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
