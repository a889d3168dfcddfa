package unnamed;

public class EnableToggleItem extends WakeupListener {

    @Override
    public String getType() {
        return StringDecoder.decode("");
    }

    @Override
    public void setEnable(boolean enable) {
        SwitchManager.setEnabled(enable, null);

        reportWakeup(StringDecoder.decode(""), getType());
    }
}
