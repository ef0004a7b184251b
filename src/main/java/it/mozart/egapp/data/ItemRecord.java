/*
 * Plain mutable holder for an item with a Long id and two string fields, built either empty and
 * filled through setters or all at once through the three-argument constructor; nothing is
 * checked, so any field may be null.
 */
package it.mozart.egapp.data;

public class ItemRecord {
    private Long id;
    private String tipoprodId;
    private String nome;

    public ItemRecord() {
    }

    public ItemRecord(Long id, String tipoprodId, String nome) {
        this.id = id;
        this.tipoprodId = tipoprodId;
        this.nome = nome;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTipoprodId(String tipoprodId) {
        this.tipoprodId = tipoprodId;
    }
    public String getTipoprodId() {
        return tipoprodId;
    }


    public void setNome(String nome) {
        this.nome = nome;
    }
    public String getNome() {
        return nome;
    }

}
