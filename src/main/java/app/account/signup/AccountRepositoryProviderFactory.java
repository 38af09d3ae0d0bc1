/*
 * Builds a CreateAccountUseCase around an AccountRepository. Each get() call takes a repository
 * from the held provider and hands it to newInstance, so every call yields a new use case.
 * newInstance can also be called directly when a repository is already at hand.
 */
package app.account.signup;

import com.fenrenex.app.common.data.repository.AccountRepository;

import app.dagger.Factory;
import app.dagger.Provider;

public final class AccountRepositoryProviderFactory implements Factory<CreateAccountUseCase> {

    private final Provider<AccountRepository> repositoryProvider;

    public AccountRepositoryProviderFactory(Provider<AccountRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AccountRepositoryProviderFactory create(Provider<AccountRepository> repositoryProvider) {
        return new AccountRepositoryProviderFactory(repositoryProvider);
    }

    public static CreateAccountUseCase newInstance(AccountRepository repository) {
        return new CreateAccountUseCase(repository);
    }

    @Override
    public CreateAccountUseCase get() {
        return newInstance(repositoryProvider.get());
    }

}
