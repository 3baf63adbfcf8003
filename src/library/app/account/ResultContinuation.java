/*
 * Carries the resumption of a call on owner. invokeSuspend records the delivered value in result,
 * updates label, then calls owner.o with null and this object and returns whatever that call
 * returns.
 */
package app.account;

public final class ResultContinuation extends g8.c_2 {

    public Object result;

    public int label;

    public final m7.e_2 owner;

    public ResultContinuation(
            m7.e_2 owner,
            g8.c_2 continuation) {
        super(continuation);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption.
        this.label = label | 0x80000000;

        return this.owner.o(null, this);
    }
}
