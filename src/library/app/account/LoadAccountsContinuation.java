/*
 * Holds the state of one suspended accounts load. Each resumption stores the delivered value in
 * result, sets the top bit of label while keeping its lower bits, and calls
 * repository.loadAccounts again with itself.
 */
package app.account;

public final class LoadAccountsContinuation extends g8.c_2 {

    public final AccountViewModel repository;

    public Object result;

    public int label;

    public LoadAccountsContinuation(
            AccountViewModel repository,
            g8.c_2 continuation) {
        super(continuation);

        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | 0x80000000;

        return repository.loadAccounts(this);
    }
}
