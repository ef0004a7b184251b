package it.mozart.egapp.data;

public class ItemRecord {
    private Long key;
    private String label;
    private String value;

    public ItemRecord() {
    }

    public ItemRecord(Long key, String label, String value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    public String getLabel() {
        return label;
    }


    public void setValue(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }

}
