package android.ss.com.vboost;

/** Whether a scene begins or ends, as the vendor service is told it. */
public enum Status {
    BEGIN(1),
    END(0);

    private final int status;

    Status(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
